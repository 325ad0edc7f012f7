package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * All fields are required and read-only; set them when constructing.
 */
class ModifyMobileReq(
    val mobile: String = "",  //  string	是	手机号
    val code: String = "",  //             string	是	验证码
    val token: String = "",  //             string	是	长token

) : Serializable
