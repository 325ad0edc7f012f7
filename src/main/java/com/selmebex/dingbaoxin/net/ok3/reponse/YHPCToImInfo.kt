/*
 * Serializable record read from JSON: Id, level and status come from annotated keys, while
 * devicesName and devices have no annotation, so Gson uses their own names as keys.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class YHPCToImInfo(
    @SerializedName("id")
    val Id: String = "",
    @SerializedName("level")
    val level:Int = 0,
    @SerializedName("status")
    val status:Int = 0,
    val devicesName:String = "",
    val devices:String = ""
) :Serializable
