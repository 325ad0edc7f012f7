/*
 * Gson fills in the client id, host and login pair. Serializable lets the object go through Java
 * serialization, and absent keys leave empty strings.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserMqttInfoResponse(
    @SerializedName("clientId")
    val clientId: String = "",
    @SerializedName("host")
    val host: String = "",
    @SerializedName("password")
    val password: String = "",
    @SerializedName("username")
    val username: String = ""
) : Serializable
