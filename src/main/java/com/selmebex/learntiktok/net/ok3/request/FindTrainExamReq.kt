/*
 * Carries a type and a baseTime timestamp, each with defaults.
 */
package com.selmebex.learntiktok.net.ok3.request

data class FindTrainExamReq(
    val type: String = "",
    val baseTime: Long = 0//时间戳
)
