package com.selmebex.dingbaoxin.event.workorder.activity

import java.io.Serializable

/**
 * 功能描述：跳转到创建工单 参数
 */
data class AlarmToWorkOrder(
    val title: String = "",
    val photoVideoPathList: ArrayList<String>?,
    val desc: String = ""
) : Serializable
