/*
 * Checks the recent-contacts DAO on an in-memory Room database. Rows are kept apart by ownerId,
 * and inserting an existing user again replaces that row instead of adding a second one.
 */
package com.selmebex.dingbaoxin.ui.contacts

import androidx.room.Room
import com.selmebex.dingbaoxin.ui.contacts.database.AppContactsDatabase
import com.selmebex.dingbaoxin.ui.contacts.database.DatabaseContactsInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactsLatelyDaoTest {

    @Test
    fun recentContactsAreKeptPerOwnerAndReplacedByUser() = runBlocking {
        // The in-memory database starts empty and is closed at the end, so it shares nothing with
        // the app's process-wide contacts database.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppContactsDatabase::class.java).build()
        val dao = db.contactsLatelyDao()
        dao.insertPersonList(mutableListOf(DatabaseContactsInfo("u1", 11, "张三", ownerId = 1), DatabaseContactsInfo("u2", 12, "李四", ownerId = 2)))
        // Re-inserting u1 for owner 1 under a new name leaves a single row with the new name, and
        // owner 2's list still holds only u2.
        dao.insertPersonList(mutableListOf(DatabaseContactsInfo("u1", 11, "张三丰", ownerId = 1)))
        assertEquals(listOf("张三丰"), dao.getAllPersonList(1)!!.map { it.name })
        assertEquals(listOf("u2"), dao.getAllPersonList(2)!!.map { it.userId })
        db.close()
    }
}
