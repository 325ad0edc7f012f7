/*
 * Gson model with three string fields, cover, image and video, each defaulting to an empty string.
 */
package com.selmebex.learntiktok.net.ok3.reponse

import com.google.gson.annotations.SerializedName

data class Stem(
    @SerializedName("cover")
    val cover: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("video")
    val video: String = ""
)
