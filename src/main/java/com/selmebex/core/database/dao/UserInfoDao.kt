/*
 * Stores, reads and deletes UserInfo rows in the user_info table, matched by user_id.
 */
package com.selmebex.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.selmebex.core.user.UserInfo

@Dao
interface UserInfoDao {

    @Insert
    suspend fun insertUser(user: UserInfo)

    /**
     * Returns null when no row has that user_id; unlike insertUser, it does not suspend.
     */
    @Query("SELECT * FROM user_info WHERE user_id = :accountId")
    fun getUser(accountId: Long): UserInfo?

    @Query("DELETE FROM user_info WHERE user_id = :accountId")
    fun deleteUser(accountId: Long)
}
