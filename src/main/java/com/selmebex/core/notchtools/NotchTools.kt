/*
 * Singleton screen-edge helper. It reads the status bar height from Android's dimension resource
 * and detects a display cutout from the window insets.
 */
package com.selmebex.core.notchtools

import android.annotation.SuppressLint
import android.os.Build
import android.view.Window

/**
 * 全屏/刘海屏适配：状态栏高度与是否刘海屏
 */
class NotchTools private constructor() {

    /** 状态栏高度（px）；window 为空时取系统资源里的高度 */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusHeight(window: Window?): Int {
        // Without a window, the system resources are searched instead.
        val resources = window?.context?.resources ?: android.content.res.Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the resource was not found, which gives a height of 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** 系统报告了刘海（display cutout）时为刘海屏 */
    fun isNotchScreen(window: Window?): Boolean {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        // rootWindowInsets is null until the decor view is attached, and that also yields false.
        return window.decorView.rootWindowInsets?.displayCutout != null
    }

    companion object {
        private val fullScreenTools = NotchTools()

        @JvmStatic
        fun getFullScreenTools(): NotchTools = fullScreenTools
    }
}
