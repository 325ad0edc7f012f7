package com.selmebex.dingbaoxin.net.response

import java.io.Serializable

/**
 * 推送告警信息实体类
 */
data class AlarmListItemPush(
    val alarmId: String = "", //告警id
    val deviceName: String = "", //设备名称
    val inTime: Long = 0, //告警时间（时间戳）
    val type: String = "", //告警类型
    val reason: String = "", //告警原因
    val level: Int = 0, //告警等级
    val abnormalData: String = "", //异常数据
    val alarmLiable: String = "", //责任人名称
    val principalls: String = "", //负责人电话
    var status: Int = 0, //状态
    val lastUpdate: String = "", //最近跟进人

    val remark: String = "", //消息内容
    val deviceId: String = "", //设备id
    val deviceAddress: String = "", //位置信息
    val title : String = "",//设备通道名称
    val monitors : String = ""//层
) : Serializable
