/*
 * Holds a user's account and profile fields; every default is empty or zero, so it can be built
 * with no arguments.
 */
package com.selmebex.dingbaoxin.net.response

import java.io.Serializable

data class UserResponse(

    val id: String = "",
    val account: String = "",
    val avatarUrl: String = "",
    val gender: Int = 0,
    val idCardNo: String = "",
    val nickname: String = "",
    val phone: String = "",
    val realName: String = ""


) : Serializable
