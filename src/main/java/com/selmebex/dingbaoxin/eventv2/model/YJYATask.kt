package com.selmebex.dingbaoxin.eventv2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * YJYA任务信息类
 * 表示YJYA事件中的具体任务
 */
data class YJYATask(
    @SerializedName("caseTaskId")
    val caseTaskId: Int = 0,//任务ID
    @SerializedName("device")
    val device: String = "",//设备
    @SerializedName("floor")
    val floor: String = "",//楼层
    @SerializedName("linkageRequirement")
    val linkageRequirement: Boolean = false,//联动要求
    @SerializedName("operationTips")
    val operationTips: String = "",//操作提示
    @SerializedName("status")
    val status: Int = 0,//状态
    @SerializedName("time")
    val time: Int = 0,
    @SerializedName("finishTime")
    val finishTime: Long = 0L,//完成时间
    @SerializedName("title")
    val title: String = "",//任务标题
    var finishTimeSecond:Int = 0
): Serializable
