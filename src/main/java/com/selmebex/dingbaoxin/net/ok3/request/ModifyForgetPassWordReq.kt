package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * All four fields are required; token is read-only, set at construction.
 */
class ModifyForgetPassWordReq(
    var mobile: String = "",//     string	是	手机号
    var password: String = "", //     	string	是	密码
    var code: String = "",  //            string	是	验证码
    val token: String = "",//      string	是	登录凭证

) : Serializable
