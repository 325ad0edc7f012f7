package com.selmebex.learntiktok.model

/**
 * 用户信息
 * @property userId 用户id
 * @property userName 用户名
 * @property userAvatar 用户头像
 * @property token token
 * @property companyId 公司id
 */
data class LearnUserInfo(
    val userId: String,
    val userName: String,
    val userAvatar: String,
    val token: String,
    val companyId: Int,
)
