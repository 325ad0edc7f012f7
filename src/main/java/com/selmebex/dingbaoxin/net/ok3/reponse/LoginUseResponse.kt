package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName
import com.selmebex.core.user.CompanyInfo

import java.io.Serializable

/**
 * JSON keys nickname and realname are lowercase while properties are camel-cased. Serializing this
 * object also serializes companies, so CompanyInfo must be Serializable. Missing departmentCodes
 * and departments stay null, but missing permissions becomes an empty list.
 */
data class LoginUseResponse(
    @SerializedName(value = "account")
    val account: String = "",
    @SerializedName(value = "avatarUrl")
    val avatarUrl: String = "",
    @SerializedName(value = "id")
    val id: String = "",
    @SerializedName(value = "idCardNo")
    val idCardNo: String = "",
    @SerializedName(value = "nickname")
    val nickName: String = "",
    @SerializedName(value = "phone")
    val phone: String = "",
    @SerializedName(value = "realname")
    val realName: String = "",
    @SerializedName(value = "gender")
    val gender: Int = 0,
    @SerializedName(value = "companyId")
    val companyId: Int = 0,
    @SerializedName(value = "token")
    val token: String = "",
    @SerializedName(value = "companies")
    val companies: List<CompanyInfo> = mutableListOf(),
    @SerializedName(value = "departmentCodes")
    val departmentCodes: String? = null,
    @SerializedName(value = "departments")
    val departments: String? = null,
    @SerializedName(value = "permissions")
    val permissions: List<String>? = mutableListOf()
) : Serializable
