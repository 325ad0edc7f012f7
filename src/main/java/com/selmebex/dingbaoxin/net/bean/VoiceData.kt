/*
 * Holds a voice clip's duration, remoteUrl and discernResult, which Gson reads under the same key
 * names; absent keys stay 0 or empty.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoiceData(
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("remoteUrl")
    val remoteUrl: String = "",
    @SerializedName("discernResult")
    val discernResult: String = ""
) : Serializable
