/*
 * Serializable, mutable parameter holder whose fields all default to empty strings or zero, so
 * unset fields are never null.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class EventToWorkOrderReqParams(
    var eventId: String = "",
    var groupId: String = "",
    var level: Int = 0,
    var reason: String = "",
    var title: String = "",
    var remark: String = "",
    var deviceId: String = "",
    var taskId: String = "",
    var taskIds: String = "",
    var attachments: String = "",
) : Serializable
