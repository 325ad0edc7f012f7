package com.selmebex.dingbaoxin.eventv2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 群组信息类
 * 表示YJYA事件相关的群组
 */
data class Group(
    @SerializedName("name")
    val name: String = "",
) : Serializable
