package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * @Description:    验证码获取
 */
class GetVerificationCodeReq(
    var mobile: String = ""// 手机号
) : Serializable
