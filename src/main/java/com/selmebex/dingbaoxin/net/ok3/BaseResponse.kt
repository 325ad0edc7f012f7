package com.selmebex.dingbaoxin.net.ok3

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every reply of the app's server: code 200 means success and data holds the payload;
 * any other code is a business error whose msg is shown to the user.
 */
data class BaseResponse<out T>(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: T
) {
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
