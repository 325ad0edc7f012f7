package com.selmebex.core.bean

import java.io.Serializable

/**
 * 推送来的预案演练警情
 *
 * @property createdTime 创建时间（秒）
 */
data class YAYLAlarmInfo(
    val address: String = "",
    val title: String = "",
    val createdTime: Long = 0L,
) : Serializable
