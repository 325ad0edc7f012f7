/*
 * Keeps the WeChat login status and login code in mutable global fields, both empty until some
 * caller sets them.
 */
package com.selmebex.dingbaoxin.wxapi

object WXLoginManager {
    // 微信登录状态
    var wx_login_status: String = ""

    // 微信登录 code
    var wx_login_Code: String = ""
}
