/*
 * Gson reads this user-company link, putting the nested JSON "company" object into companyResp;
 * absent keys keep their zero or empty defaults.
 */
package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName

data class UserCompanyV2(
    @SerializedName("companyId")
    val companyId: Int = 0,
    @SerializedName("company")
    val companyResp: CompanyV2Resp = CompanyV2Resp(),
    @SerializedName("status")
    val status: Int = 0
)
