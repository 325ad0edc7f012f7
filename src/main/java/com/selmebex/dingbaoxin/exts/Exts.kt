/*
 * Context and Activity helpers that open a URL in WebViewActivity and show or hide the soft
 * keyboard through InputMethodManager. The Activity versions pass themselves as the context.
 */
package com.selmebex.dingbaoxin.exts

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity

/**
 * 打开网页，标题为空（不读取网页的标题）
 */
fun Context.startUrlWithNotReadTitle(url: String) {
    WebViewActivity(this, url = url)
}

/**
 * 弹出软键盘，[view] 获得焦点
 */
fun showSoftInput(context: Context, view: View?) {
    view ?: return
    // The keyboard serves the focused view, so focus is requested before the keyboard is asked
    // for.
    view.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.showSoftInput(view: View?) = showSoftInput(this, view)

/**
 * 收起软键盘
 */
fun hideSoftInput(context: Context, view: View?) {
    view ?: return
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.hideSoftInput(view: View?) = hideSoftInput(this, view)
