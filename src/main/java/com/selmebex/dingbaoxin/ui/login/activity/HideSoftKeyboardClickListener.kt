/*
 * Hides the login activity's soft keyboard whenever the view carrying this listener is clicked.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.view.View

// 背景点击隐藏软键盘监听器（使用 AOP 防快速重复点击）
internal class HideSoftKeyboardClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.hideSoftKeyboard()
    }
}
