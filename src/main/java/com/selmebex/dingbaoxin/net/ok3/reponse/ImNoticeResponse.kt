package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a missing unread_count reads as 0.
 */
data class ImNoticeResponse(
    @SerializedName("unread_count")
    val unread_count: Int = 0
) : Serializable
