package com.selmebex.dingbaoxin.web.custom.ui

import java.io.Serializable

// 用户信息数据结构，用于传递给WebView
data class UserInfoForWeb(
    val userid: String = "",
    val name: String = "",
    val avatarUrl: String = "",
    val accountId: Long = 0L
) : Serializable
