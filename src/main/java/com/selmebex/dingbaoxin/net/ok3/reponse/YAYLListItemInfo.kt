/*
 * Carries one list entry that Gson fills from JSON.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three fields are strings that default to empty.
 */
data class YAYLListItemInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("title")
    val title: String = ""
) : Serializable
