package com.selmebex.dingbaoxin.ui.contacts.database

import java.io.Serializable

/**
 * 数据库联系人
 *
 * @constructor Creates an empty [DatabaseContactsInfo]
 *
 */
data class DatabaseContactsInfo(
    val userId: String = "",
    val accountId: Long = 0,
    val name: String = "",
    val avatarUrl: String = "",
    val departmentName: String = "",
    val departmentPath: String = "",
    val ownerId: Long = 0L
) : Serializable
