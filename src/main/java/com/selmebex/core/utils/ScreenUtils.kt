/*
 * Screen width in pixels, taken from the display metrics.
 */
package com.selmebex.core.utils

import android.content.Context

object ScreenUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
