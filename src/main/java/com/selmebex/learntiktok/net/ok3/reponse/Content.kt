/*
 * One answer option of a question, read from JSON by Gson.
 */
package com.selmebex.learntiktok.net.ok3.reponse

import com.google.gson.annotations.SerializedName

/**
 * Key id maps to optionId; with every parameter defaulted, missing JSON keys keep these defaults.
 */
data class Content(
    @SerializedName("cover") val cover: String = "",//选项封面,
    @SerializedName("id") val optionId: String = "",//选项ID,
    @SerializedName("image") val image: String = "",//选项图片,
    @SerializedName("isRight") val isRight: Boolean = false,//选项是否是正确答案 1表示正确答案,
    @SerializedName("text") val text: String = "",//选项文字,
    @SerializedName("video") val video: String = ""//选项视频
)
