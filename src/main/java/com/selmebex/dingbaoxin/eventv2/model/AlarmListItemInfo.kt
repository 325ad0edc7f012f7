package com.selmebex.dingbaoxin.eventv2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 告警列表条目信息类
 * 用于告警列表或事件列表中单项数据的展示
 */
data class AlarmListItemInfo(
    @SerializedName("companyId")
    val companyId: Int = 0,
    @SerializedName("createdTime")
    val createdTime: Long = 0,//创建时间
    @SerializedName("description")
    val description: String = "",//告警描述
    @SerializedName("groupId")
    val groupId: String = "",//群组ID
    @SerializedName("id")
    val id: Int = 0,//告警ID
    @SerializedName("infoUrl")
    val infoUrl: String = "",//信息页
    @SerializedName("status")
    val status: Int = 0,//状态
    @SerializedName("title")
    val title: String = "",//告警标题
    @SerializedName("userId")
    val userId: String = "",//用户ID
    @SerializedName("workOrderUrl")
    val workOrderUrl: String = ""//工单页
) : Serializable
