/*
 * One message part pairing a MsgType string tag with raw JsonObject content, so differently shaped
 * parts fit one class.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MsgObjBean(
    @SerializedName("MsgContent")
    val MsgContent: JsonObject = JsonObject(),
    @SerializedName("MsgType")
    val MsgType: String = "",
) : Serializable
