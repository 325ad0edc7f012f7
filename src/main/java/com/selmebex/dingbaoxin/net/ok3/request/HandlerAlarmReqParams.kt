package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * 处理预警事件
 */
class HandlerAlarmReqParams(
    var eventId: String = "",
    var reason: Int = 0,
    var type: Int = 1,
    var remark: String = "",
    var attachments: String = ""
    /**
     * eventId	string	预警id
     */

) : Serializable
