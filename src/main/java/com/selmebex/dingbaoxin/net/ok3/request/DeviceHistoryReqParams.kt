package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * 设备历史告警请求
 */
class DeviceHistoryReqParams(
    var deviceId: String = ""
) : Serializable
