package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * @Description:    修改登陆密码
 */
class ModifyPasswordReq(
    var oldPassword: String = "",//  string	是	旧密码
    var password: String = "",//  string	是	新密码
) : Serializable
