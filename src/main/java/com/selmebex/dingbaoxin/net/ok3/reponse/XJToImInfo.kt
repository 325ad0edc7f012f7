/*
 * Gson decodes this inspection record, and the JSON key "id" fills xjId. level and status are var,
 * so they can change after parsing.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class XJToImInfo(
    @SerializedName("id")
    val xjId: String = "",
    @SerializedName("level")
    var level: Int = 0,//巡检级别
    @SerializedName("status")
    var status: Int = 0,//巡检状态
    val devicesName: String = "",
    val devices: String = "",
    val essential: String = ""
) : Serializable
