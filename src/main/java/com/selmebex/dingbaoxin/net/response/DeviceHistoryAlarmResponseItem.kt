/*
 * Holds one device alarm record as a serializable value; every property has an empty or zero
 * default, so it can be built with no arguments.
 */
package com.selmebex.dingbaoxin.net.response

import java.io.Serializable

data class DeviceHistoryAlarmResponseItem(

    val alarmId: String = "",
    val deviceId: String = "",
    val inTime: Long = 0L,
    val level: Int = 0,
    val principalId: Int = 0,
    val reason: String = "",
    val remark: String = "",
    val status: Int = 0,
    val type: String = ""

) : Serializable
