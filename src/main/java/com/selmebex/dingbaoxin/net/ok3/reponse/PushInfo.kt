package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

import java.io.Serializable

const val DBXTYPE_JUMP_TO_TRAIN: String = "train"

/**
 * A push without dbxtype parses to an empty string, not null.
 */
data class PushInfo(
    @SerializedName("dbxtype")
    val dbxtype: String = ""
) : Serializable
