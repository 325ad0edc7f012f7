package com.selmebex.learntiktok.net.ok3.reponse

import com.google.gson.annotations.SerializedName

/**
 * Omitted keys fall back to zero, an empty string or an empty list, so callers never see a null
 * list or missing counts.
 */
data class QuestionDataResponse(
    @SerializedName("list") val list: List<QuestionResponse> = ArrayList(),//试题列表,
    @SerializedName("alreadyLearned") val alreadyLearned: Int = 0,//	已学
    @SerializedName("baseTime") val baseTime: Long = 0,//	基础值
    @SerializedName("learned") val learned: Int = 0,//	已完成
    @SerializedName("pageSize") val pageSize: Int = 0,//	每页总数目
    @SerializedName("ruleCount") val ruleCount: Int = 0,//	每日学习总量
    @SerializedName("ruleType") val ruleType: String = "",//	每日类型 platform - 用平台数据计算出来的； self - 用自己数据计算出来的； manual - 用管理员设置的
    @SerializedName("tolearn") val tolearn: Int = 0,//	总数目
    @SerializedName("totalRest") val totalRest: Int = 0//	剩余数量
)
