package com.selmebex.dingbaoxin.net.ok3.reponse

import java.io.Serializable

/**
 * 获取验证码响应数据
 */
data class GetVarCodeResponse(
    /** 验证码token */
    val verifyToken: String = "",
) : Serializable
