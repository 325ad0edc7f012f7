package com.selmebex.learntiktok.net.ok3.reponse

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson keeps empty strings for keys the JSON omits.
 */
data class Analysi(
    @SerializedName("cover") val cover: String = "",//(string, optional): 解析封面 ,
    @SerializedName("image") val image: String = "",//(string, optional): 解析图片 ,
    @SerializedName("text") val text: String = "",//(string, optional): 解析文字 ,
    @SerializedName("video") val video: String = ""//(string, optional): 解析视频
)
