package com.selmebex.dingbaoxin.ui.login.activity

import com.mobile.auth.gatewayauth.PreLoginResultListener

/**
 * 本机号码认证预登录监听器
 */
class PhoneAuthPreLoginListener : PreLoginResultListener {
    /**
     * Token失败
     * @param vendor String
     * @param ret String
     */
    override fun onTokenFailed(vendor: String, ret: String) {

    }

    /**
     * Token成功
     * @param vendor String
     */
    override fun onTokenSuccess(vendor: String) {

    }
}
