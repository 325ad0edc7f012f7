/*
 * Base contact entry with name, kind and selection flags, whose name serves as the pinyin index
 * target; subclasses pick one of three type codes.
 */
package com.selmebex.dingbaoxin.ui.contacts.beans

import com.selmebex.core.widget.indexlib.indexbar.bean.BaseIndexPinyinBean

import java.io.Serializable

/**
 * 通讯录联系人基本类
 */
open class ContactsInfo(
    var name: String = "",
    val type: Int = 0,
    var selected: Boolean = false,
    var cantChange: Boolean = false
) : BaseIndexPinyinBean(), Serializable {
    override fun getTarget(): String {
        return name
    }

    companion object {
        const val TYPE_PERSON = 1
        const val TYPE_DEPARTMENT = 2
        const val TYPE_TAG = 3
    }
}
