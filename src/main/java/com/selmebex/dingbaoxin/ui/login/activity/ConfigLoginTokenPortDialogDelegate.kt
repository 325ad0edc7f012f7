package com.selmebex.dingbaoxin.ui.login.activity

import android.view.View
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.selmebex.dingbaoxin.R

/**
 * 阿里云一键登录凭证端口自定义弹窗代理类
 */
class ConfigLoginTokenPortDialogDelegate internal constructor(
    /**
     * 登录界面
     */
    val activity: LoginActivity
) :
    AbstractPnsViewDelegate() {
    /**
     * 当视图创建
     * @param view View
     */
    override fun onViewCreated(view: View) {
        //退出登录页面
        findViewById(R.id.btn_close).setOnClickListener(
            QuitLoginPageClickListener(
                this
            )
        )
    }
}
