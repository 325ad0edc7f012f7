package com.selmebex.dingbaoxin.ui.contacts.beans

/**
 * 联系人分组标记
 */
class ContactsTAGInfo(
    val tag: String = "",
    val isFirst: Boolean = false,
) : ContactsInfo(tag, TYPE_TAG)
