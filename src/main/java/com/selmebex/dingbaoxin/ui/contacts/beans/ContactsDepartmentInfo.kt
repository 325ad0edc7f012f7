/*
 * Department node in the contacts tree, typed TYPE_DEPARTMENT, carrying its member list and child
 * departments; both lists may be null when absent.
 */
package com.selmebex.dingbaoxin.ui.contacts.beans

import com.google.gson.annotations.SerializedName

class ContactsDepartmentInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("companyId")
    val companyId: String = "",
    // 当前部门的上级部门目录
    var currentDepartmentPath: String = "",
    // 当前部门的全部上级部门目录
    var departmentPath: String = "",
    @SerializedName("members")
    var departmentMembers: MutableList<ContactsPersonInfo>? = null,
    @SerializedName("children")
    var sub_sectors: MutableList<ContactsDepartmentInfo>? = null,
) : ContactsInfo(type = TYPE_DEPARTMENT) {

    /**
     * Hashes only id, matching equals, so edits to paths or lists leave set membership unchanged.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is ContactsDepartmentInfo) {
            return id == other.id
        }
        return false
    }

}
