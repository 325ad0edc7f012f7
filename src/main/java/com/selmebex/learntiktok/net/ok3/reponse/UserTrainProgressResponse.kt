package com.selmebex.learntiktok.net.ok3.reponse

import com.google.gson.annotations.SerializedName

/**
 * 用户训练进度
 */
data class UserTrainProgressResponse(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("current")
    val current: Int = 0
)
