package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * 告警处理请求参数
 * eventId	string	事件id
 * status	number	状态
 * remark	string	[非必选]	备注
 */
class ProcessedAlarmReqParams(
    var eventId: String = "",
    var status: Int = 0,
    var remark: String = ""
) : Serializable
