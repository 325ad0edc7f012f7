/*
 * Holds one record that Gson decodes from JSON, with ids, status codes, time values and assessor
 * and supervisor names. Serializable allows Java serialization of it.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The property isHasMission reads the JSON key "tag" and defaults to true, unlike the other
 * fields. A response without "tag" therefore yields true.
 */
data class YAYLToImInfo(
    @SerializedName("assessor")
    val assessor: String = "",
    @SerializedName("supervisor")
    val supervisor: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("groupId")
    val groupId: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("openTime")
    val openTime: Long = 0L,
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusToUser")
    val statusToUser: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("tag")
    val isHasMission: Boolean = true
) : Serializable
