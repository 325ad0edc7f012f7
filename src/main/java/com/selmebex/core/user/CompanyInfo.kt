package com.selmebex.core.user

import java.io.Serializable

/**
 * 用户所属企业
 *
 * @property status 用户在该企业中的状态
 * @property type 企业类型标记（登录时取 "1"）
 * @property mapId 企业地图id，mapLocationId 企业定位id（切换企业登录时写入）
 */
data class CompanyInfo(
    val companyId: Int = 0,
    val companyName: String = "",
    var nickname: String = companyName,
    var selected: Boolean = false,
    val status: Int = 0,
    val type: String = "1",
) : Serializable {
    var mapId: String = ""
    var mapLocationId: String = ""
}
