/*
 * Room entity for one stored contact row in the table named below. The composite key pairs userId
 * with the owning account's id (ownerId, stored as currentOwnerAccountId), so one user can appear
 * once per owner account.
 */
package com.selmebex.dingbaoxin.ui.contacts.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable

/**
 * 数据库联系人
 *
 * @constructor Creates an empty [DatabaseContactsInfo]
 *
 */
@Entity(tableName = DatabaseContactsInfo.TABLE_NAME, primaryKeys = ["userId", "currentOwnerAccountId"])
data class DatabaseContactsInfo(
    val userId: String = "",
    val accountId: Long = 0,
    val name: String = "",
    val avatarUrl: String = "",
    val departmentName: String = "",
    val departmentPath: String = "",
    @ColumnInfo(name = "currentOwnerAccountId")
    val ownerId: Long = 0L
) : Serializable {
    companion object {
        const val TABLE_NAME = "contacts_lately"
    }
}
