package com.selmebex.dingbaoxin.net.ok3.reponse

import com.google.gson.annotations.SerializedName
import com.selmebex.core.user.CompanyInfo

/**
 * 企业列表2接口响应
 *
 * @property id 企业id
 * @property nickname 企业名称
 */
data class CompanyV2Resp(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("nickname")
    val nickname: String = "",
) {
    /**
     * 转换为 CompanyInfo，名称与昵称都取 nickname
     */
    fun toCompanyInfo(): CompanyInfo {
        // This response carries only id and nickname, so nickname fills both name arguments of
        // CompanyInfo.
        return CompanyInfo(
            id,
            nickname,
            nickname,
        )
    }
}
