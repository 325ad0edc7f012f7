/*
 * Serializable item read from JSON; Gson maps the key id onto Id and title onto title.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class YHPCItemListInfo(
    @SerializedName("id")
    val Id: String = "",
    @SerializedName("title")
    val title:String = ""
) :Serializable
