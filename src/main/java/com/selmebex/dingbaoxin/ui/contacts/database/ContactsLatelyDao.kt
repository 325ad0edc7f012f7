/*
 * Room DAO for recent contacts: reads are scoped by owner account and inserts replace conflicting
 * rows.
 */
package com.selmebex.dingbaoxin.ui.contacts.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

@Dao
interface ContactsLatelyDao {
    /**
     * 获取通讯录最近联系人列表
     */
    @Query(
        "SELECT * FROM ${DatabaseContactsInfo.TABLE_NAME} WHERE :currentAccountId = currentOwnerAccountId"
    )
    /**
     * Returns only rows whose currentOwnerAccountId equals the given account id.
     */
    suspend fun getAllPersonList(currentAccountId: Long): MutableList<DatabaseContactsInfo>?

    /**
     * 重新设置通讯录联系人列表
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertPersonList(user: MutableList<DatabaseContactsInfo>)
}
