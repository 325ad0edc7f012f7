/*
 * Starts WeChat login only when the WeChat app is installed; otherwise it shows a toast saying the
 * client is missing.
 */
package com.selmebex.dingbaoxin.ui.login.activity

/**
 * 微信登录操作
 */
class WechatLoginAction(private val listener: WechatLoginClickListener) : Function0<Unit> {
    /**
     * 调用
     */
    override operator fun invoke() {
        if (listener.activity.mIWXAPI.isWXAppInstalled) {   //已安装微信
            //微信登录
            listener.activity.getWxLoginToken()
        } else {    //未安装微信
            listener.activity.toast("您的设备未安装微信客户端！", false)
        }
    }
}
