/*
 * Serializable login request with account, credentials and a login method; client is preset to
 * app-android, and only password can change after construction.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

data class AppUserReqParams(
    val account: String = "",//账号
    var password: String = "",//密码
    val token: String = "",//微信token
    val code: String = "",//验证码
    val type: String = "",//登录方式
    val client: String = "app-android",//客户端类型
):Serializable{
    /**
     * Constant strings for the type field, which holds the login method.
     */
    companion object {
        const val loginTypeGhost = "ghost"
        const val loginTypePassword = "password"
        const val loginTypeCode = "code"
        const val loginTypeWeChat = "wechat"
    }
}
