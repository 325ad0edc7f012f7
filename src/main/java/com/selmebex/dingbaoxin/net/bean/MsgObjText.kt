/*
 * Text message content holding the plain string under the JSON key Text.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MsgObjText(
    @SerializedName("Text")
    val Text: String = "",

    ) : Serializable
