package com.selmebex.dingbaoxin.eventv2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * YJYA事件信息类
 * 用于显示YJYA事件的相关信息
 */
data class YJYAInfo(
    @SerializedName("createdTime")
    val createdTime: Long = 0,//创建时间
    @SerializedName("description")
    val description: String? = null,//描述
    @SerializedName("groups")
    val groups: List<Group> = emptyList(),//群组列表
    @SerializedName("id")
    val id: Int = 0,//YJYA事件ID
    @SerializedName("infoUrl")
    val infoUrl: String = "",//信息页
    @SerializedName("status")
    val status: Int? = null,//状态
    @SerializedName("tasks")
    val tasks: List<YJYATask> = emptyList(),//任务列表
    @SerializedName("title")
    val title: String = "",//YJYA事件标题
    @SerializedName("workOrderUrl")
    val workOrderUrl: String = ""//工单页
) : Serializable
