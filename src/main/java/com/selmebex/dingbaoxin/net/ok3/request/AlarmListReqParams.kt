package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * 告警/工单列表分页请求：page 从 1 开始；sort 为 "time" 或 "level"，asc 为升序
 */
class AlarmListReqParams(
    var page: Int = 1,
    var size: Int = 10,
    var sort: String = "time",
    var asc: Boolean = false
) : Serializable
