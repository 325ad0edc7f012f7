/*
 * Status bar helpers: make the bar transparent with content drawn beneath it, or paint the bar in
 * a given color.
 */
package com.selmebex.core.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

object StatusBarTool {

    /** 内容延伸到透明的状态栏下面 */
    fun setTranslucentStatus(activity: Activity) {
        activity.window.apply {
            // Clearing the translucent flag removes the system scrim, so the transparent color
            // shows.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The layout flags let content draw under the status bar while the insets stay stable.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            statusBarColor = Color.TRANSPARENT
        }
    }

    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.apply {
            // statusBarColor takes effect only while this flag is set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }
}
