/*
 * Numeric alarm status codes, running from 1 for an open alarm up to 6.
 */
package com.selmebex.dingbaoxin.ui.bean

/**
 * 告警状态：确认、到场、处理
 */
object AlarmStatus {
    const val open = 1
    const val accepted = 2
    const val arrived = 3
    const val handled = 4
    const val closed = 5
    const val hasChangeToYAYL = 6
}
