package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other responses this is not Serializable; missing keys keep their defaults.
 */
data class LoginAccountResponseV2(
    @SerializedName("companyId")
    val companyId: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("wechatToken")
    val wechatToken: String = "",
    @SerializedName("users")
    val users: List<UserCompanyV2> = emptyList()
)
