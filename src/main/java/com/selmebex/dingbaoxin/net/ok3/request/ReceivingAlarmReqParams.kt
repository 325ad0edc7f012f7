package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * 预警事件接警
 */
class ReceivingAlarmReqParams(
    var eventId: String = "",
    var type: Int = 1
) : Serializable
