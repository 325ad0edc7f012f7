package com.selmebex.dingbaoxin.net.ok3.reponse

import java.io.Serializable

/**
 * 空响应
 */
data class EmptyResponse(
    /** 消息 */
    val msg: String = "",
) : Serializable
