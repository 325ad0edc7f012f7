package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

/**
 * 巡查信息获取参数
 */
class InspectionInfoReqParams(
    var inspectionId: String = ""
) : Serializable
