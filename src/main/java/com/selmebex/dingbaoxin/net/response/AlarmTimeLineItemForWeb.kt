/*
 * Has the same fields as AlarmTimeLineItem, but subtitle is a String here.
 */
package com.selmebex.dingbaoxin.net.response

import java.io.Serializable

data class AlarmTimeLineItemForWeb(
    val color: String = "",
    val middleText: String = "",
    val subtitle: String = "",
    val textColor: String = "",
    val title: String = ""
): Serializable
