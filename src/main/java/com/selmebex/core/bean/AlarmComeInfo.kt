package com.selmebex.core.bean

import java.io.Serializable

/**
 * 推送来的事件（预警）
 *
 * @property collectorType 采集器类型，3、4 为水压/水位
 * @property level 等级，1 为最高
 * @property createdTime 创建时间（毫秒，文本）
 */
data class AlarmComeInfo(
    val collectorType: Int = 0,
    val address: String = "",
    val title: String = "",
    val level: Int = 0,
    val createdTime: String = "",
) : Serializable
