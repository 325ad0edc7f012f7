/*
 * Wraps one VoiceData under the JSON key "Data", defaulting to an empty one.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MsgObjVoice(
    @SerializedName("Data")
    val Data: VoiceData = VoiceData()
) : Serializable
