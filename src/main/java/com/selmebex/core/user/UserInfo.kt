package com.selmebex.core.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 登录用户信息；各字段都有默认值，未登录时是一个空的 UserInfo（accountId 为 0）
 */
@Entity(tableName = "user_info")
data class UserInfo(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val accountId: Long = 0L,
    val userId: String = "",
    val account: String = "",
    val avatarUrl: String = "",
    val gender: Int = 0,
    val idCardNo: String = "",
    val nickname: String = "",
    val phone: String = "",
    val realName: String = "",
    val token: String = "",
    val companyId: Int = 0,
    val companyName: String = "",
    val companies: MutableList<CompanyInfo> = mutableListOf(),
    val permissions: MutableList<Long> = mutableListOf(),
) : Serializable
