/*
 * Closes the one-tap login page through the activity's mAlicomAuthHelper when the delegate's close
 * button is clicked.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil

/**
 * 退出登录页面点击监听器
 */
class QuitLoginPageClickListener(
    private val delegate: ConfigLoginTokenPortDialogDelegate
) : View.OnClickListener {
    /**
     * 点击事件的方法
     * @param v View 控件
     */
    override fun onClick(v: View) {
        //防止快速重复点击
        if (AopClickUtil.isViewFastDoubleClick(v, 1000L)) {
            // A repeated click leaves the page open.
            return
        }
        delegate.activity.mAlicomAuthHelper.quitLoginPage()
    }
}
