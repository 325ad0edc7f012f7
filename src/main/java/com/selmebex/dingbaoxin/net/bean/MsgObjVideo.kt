/*
 * Holds a video's URL, length in seconds, and thumbnail URL and size. Gson fills these from
 * capitalized keys and leaves any absent key at 0 or empty.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MsgObjVideo(
    @SerializedName("ThumbHeight")
    val thumbHeight: Int = 0,
    @SerializedName("ThumbUrl")
    val thumbUrl: String = "",
    @SerializedName("ThumbWidth")
    val thumbWidth: Int = 0,
    @SerializedName("VideoSecond")
    val videoSecond: Int = 0,
    @SerializedName("VideoUrl")
    val videoUrl: String = ""
) : Serializable
