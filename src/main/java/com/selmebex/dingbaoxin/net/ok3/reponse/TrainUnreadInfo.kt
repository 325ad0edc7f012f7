package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A missing count parses as 0, since every field has a default.
 */
data class TrainUnreadInfo(
    // 新版培训未读消息数量信息
    @SerializedName("count") val count: Int = 0
) : Serializable
