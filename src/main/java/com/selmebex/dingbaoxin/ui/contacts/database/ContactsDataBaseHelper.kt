/*
 * Converts between stored recent-contact rows and ContactsPersonInfo for the signed-in account.
 * Reads suspend and map each row to a person; saves map persons to rows stamped with the owner
 * account and insert them on an IO coroutine without waiting. Both paths key on
 * YmyUserManager.user.accountId, keeping each account's rows apart.
 */
package com.selmebex.dingbaoxin.ui.contacts.database

import com.selmebex.core.Ktx
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 联系人数据库数据
 */
object ContactsDataBaseHelper {

    private val mainScope = MainScope()

    /**
     * Built on first use of this object, which opens the database through Ktx.app.
     */
    private val mContactsLatelyDao: ContactsLatelyDao =
        AppContactsDatabase.getInstance(Ktx.app).contactsLatelyDao()

    /**
     * [ContactsLatelyDao.getAllPersonList]
     */
    suspend fun getAllLatelyList(): MutableList<ContactsPersonInfo> {
        return mutableListOf<ContactsPersonInfo>().apply {
            // A null query result yields an empty list; rows for other accounts are filtered out
            // by the query.
            mContactsLatelyDao.getAllPersonList(YmyUserManager.user.accountId)?.let { userList ->
                for (info in userList) {
                    add(
                        ContactsPersonInfo(
                            userid = info.userId,
                            accountId = info.accountId,
                            userName = info.name,
                            avatarUrl = info.avatarUrl,
                            departmentPath = info.departmentPath
                        )
                    )
                }
            }
        }
    }

    /**
     * [ContactsLatelyDao.insertPersonList]
     */
    fun saveSelectedList(selectedList: List<ContactsPersonInfo>) {
        // Returns before the insert finishes, so a read right after saving may not see the new
        // rows.
        mainScope.launch(Dispatchers.IO) {
            mutableListOf<DatabaseContactsInfo>().apply {
                for (info in selectedList) {
                    add(
                        DatabaseContactsInfo(
                            info.userid,
                            info.accountId,
                            info.userName,
                            info.avatarUrl,
                            "",
                            info.departmentPath,
                            YmyUserManager.user.accountId,
                        )
                    )
                }
                mContactsLatelyDao.insertPersonList(this)
            }
        }
    }
}
