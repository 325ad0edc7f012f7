/*
 * Person contact, typed TYPE_PERSON, whose display name is handed to the base name and whose
 * identity rests on userid alone.
 */
package com.selmebex.dingbaoxin.ui.contacts.beans

import com.google.gson.annotations.SerializedName

/**
 * 联系人信息
 */
class ContactsPersonInfo(
    @SerializedName("id")
    val userid: String = "",
    @SerializedName("accountId")
    val accountId: Long = 0L,
    @SerializedName("realname")
    val userName: String = "",
    @SerializedName("avatarUrl")
    var avatarUrl: String = "",
    /**
     * 该人所在部门目录的上级部门目录
     */
    var departmentPath: String = "",
) : ContactsInfo(userName, type = TYPE_PERSON) {

    /**
     * Returns userName rather than the base name, so later edits to name do not change index
     * order.
     */
    override fun getTarget(): String {
        return userName
    }

    override fun hashCode(): Int {
        return userid.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is ContactsPersonInfo) {
            return userid == other.userid
        }
        return false
    }

}
