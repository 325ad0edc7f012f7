/*
 * Gson decodes this work-order record, which also supports Java serialization. The JSON key "id"
 * fills workOrderId, and devices and supervisor arrive as single strings rather than lists.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WorkOrderToImInfo(
    @SerializedName("customId")
    val customId: Int = 0,
    @SerializedName("devices")
    val devices: String = "",
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusToUser")
    val statusToUser: Int = 0,
    @SerializedName("supervisor")
    val supervisor: String = "",
    @SerializedName("id")
    val workOrderId: String = ""
) : Serializable
