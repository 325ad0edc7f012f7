/*
 * Connectivity check through ConnectivityManager.
 */
package com.selmebex.core.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtils {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
