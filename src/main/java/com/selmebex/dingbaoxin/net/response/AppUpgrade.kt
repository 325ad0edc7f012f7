/*
 * Describes an app upgrade record read by Gson, whose @SerializedName annotations map snake_case
 * JSON keys such as ver_code and is_force onto camelCase properties; unlike the other response
 * types here, it is not Serializable.
 */
package com.selmebex.dingbaoxin.net.response

import com.google.gson.annotations.SerializedName

/**
 * Flags such as isEnable, isForce and deleted are kept as Ints, and updatedBy is Any? so it takes
 * whatever JSON value arrives.
 */
data class AppUpgrade(
    @SerializedName("client_type") val clientType: Int = 0,
    @SerializedName("company_id") val companyId: Int = 0,
    @SerializedName("created_by") val createdBy: String = "",
    @SerializedName("created_time") val createdTime: Long = 0,
    @SerializedName("deleted") val deleted: Int = 0,
    @SerializedName("description") val description: String = "",
    @SerializedName("id") val id: Int = 0,
    @SerializedName("is_enable") val isEnable: Int = 0,
    @SerializedName("is_force") val isForce: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("revision") val revision: Int = 0,
    @SerializedName("updated_by") val updatedBy: Any? = null,
    @SerializedName("updated_time") val updatedTime: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("ver_code") val verCode: Int = 0
)
