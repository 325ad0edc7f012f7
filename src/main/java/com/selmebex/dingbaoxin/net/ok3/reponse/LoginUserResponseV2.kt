package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

/*新版登录返回信息*/
data class LoginUserResponseV2(
    @SerializedName("accountId") val accountId : Long = 0,
    @SerializedName("address") val address : String = "",
    @SerializedName("avatarUrl") val avatarUrl : String = "",
    @SerializedName("companyId") val companyId : Int = 0,
    @SerializedName("email") val email : String = "",
    @SerializedName("gender") val gender : Int = 0,
    @SerializedName("id") val id : String = "",
    @SerializedName("idCardName") val idCardName : String = "",
    @SerializedName("idCardNo") val idCardNo : String = "",
    @SerializedName("nickname") val nickname : String = "",
    @SerializedName("phone") val phone : String = "",
    @SerializedName("pinyin") val pinyin : String = "",
    @SerializedName("realname") val realname : String = "",
    @SerializedName("status") val status : Int = 0,
    @SerializedName("verified") val verified : String = "",
    @SerializedName("company") val company : CompanyV2Resp? ,
    @SerializedName("permissions") val permissions : MutableList<Long>? = mutableListOf(),
    @SerializedName("mapId") val mapId : String = "",
    @SerializedName("locationId") val locationId : String = ""
)
