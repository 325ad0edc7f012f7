/*
 * Custom message content whose Data field keeps arbitrary JSON unparsed, defaulting to an empty
 * object.
 */
package com.selmebex.dingbaoxin.net.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MsgObjCustom(
    @SerializedName("Data")
    val Data: JsonObject = JsonObject()
) : Serializable
