/*
 * Contract for a title bar that exposes its title, close button and right-menu image and text
 * views, and that receives WebView loading progress.
 */
package com.selmebex.dingbaoxin.web.custom

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 标题栏控制接口。
 */
interface WebViewTitleBarController {
    // --- UI 获取 ---
    val title: TextView
    val closeButton: View
    val rightMenuImage: ImageView
    val rightMenuText: TextView

    // --- 进度回调 ---
    // WebView 加载进度变化时调用
    fun onProgressChanged(newProgress: Int)
}
