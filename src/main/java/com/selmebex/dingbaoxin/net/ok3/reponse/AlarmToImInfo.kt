package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 设备报警消息体
data class AlarmToImInfo(
    @SerializedName("address")
    val address: String = "", //用户地址
    @SerializedName("id")
    val alarmId: String = "", //告警信息id
    @SerializedName("alarmLiable")
    val alarmLiable: String = "",         //告警对象
    @SerializedName("createdBy")
    val createdBy: String = "",           // 告警账号注册的id
    @SerializedName("createdTime")
    val createdTime: Int = 0,        //告警时间
    @SerializedName("deviceId")
    val deviceId: String = "",            // 告警设备id
    @SerializedName("deviceName")
    val deviceName: String = "",          // 告警设备名称
    @SerializedName("groupId")
    val groupId: String = "",             // 告警账号注册的groupId
    @SerializedName("level")
    val level: Int = 0,              //告警等级
    @SerializedName("principal")
    val principal: String = "",         //负责人
    @SerializedName("remark")
    val remark: String = "",               // 告警信息备注
    @SerializedName("status")
    val status: Int = 0,             //告警状态
    @SerializedName("statusToUser")
    val statusToUser: Int = 0,             // 该用户的告警消息状态
    @SerializedName("supervisor")
    val supervisor: String = "",          // 接受告警负责人的账号id
    @SerializedName("supervisorNames")
    val supervisorNames: String = "", //值班人员集合
    @SerializedName("title")
    val title: String = "",               // 告警主题
    @SerializedName("type")
    val type: String = "",                // 告警类型
    @SerializedName("source")
    val source: String = "",       //告警来源
    @SerializedName("isAlarm")
    val canAcceptAlarm: Boolean = true, //是否能接收报警
    @SerializedName("collectorType")
    val collectorType: String = "UNKNOWN" //采集器类型
) : Serializable
