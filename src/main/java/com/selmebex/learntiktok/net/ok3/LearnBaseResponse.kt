/*
 * Envelope of a server reply: success flag, message and code, with the payload read from the JSON
 * field "result" into body.
 */
package com.selmebex.learntiktok.net.ok3

import com.google.gson.annotations.SerializedName

data class LearnBaseResponse<out T>(
    val message: String="",
    val code: Int =0,
    val success: Boolean,
    @SerializedName("result")
    val body: T
)
