/*
 * Routes clicks from the login screen's switch buttons to LoginActivity.changeLayout, choosing the
 * target state constant by view id. The buttons btn_change_varcode and btn_change_varcode1 both
 * lead to the same verification-code state, and any other id is ignored.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.view.View
import com.selmebex.dbx.R
import com.selmebex.dingbaoxin.aop.AopClickUtil

/**
 * 改变布局点击监听器
 */
class ChangeLayoutClickListener internal constructor(private val activity: LoginActivity) :
    View.OnClickListener {
    /**
     * 点击事件的方法
     * @param v View 控件
     */
    override fun onClick(v: View) {
        //防止快速重复点击
        if (AopClickUtil.isViewFastDoubleClick(v, 1000L)) {
            // A click rejected by the repeat check returns before any layout change.
            return
        }
        when (v.id) {
            R.id.btn_change_username ->                 //输入用户名页面
                activity.changeLayout(activity.STATE_LOGIN_USERNAME)
            R.id.btn_change_current_phone ->                 //一键登录页面
                activity.changeLayout(activity.STATE_LOGIN_CURRENT_PHONE)
            R.id.btn_change_varcode, R.id.btn_change_varcode1 ->                 //输入验证码页面
                activity.changeLayout(activity.STATE_LOGIN_VAR_CODE)
            else -> {}
        }
    }
}
