/*
 * List holding only the REPORT entry, exposed to Java as PublishItemKt.
 */
@file:JvmName("PublishItemKt")

package com.selmebex.dingbaoxin.ui.fragments.publish.data

val reportList = arrayListOf<PublishItem>(
    PublishItem.REPORT,
)
