/*
 * Holds one alarm timeline entry and converts it into AlarmTimeLineItemForWeb.
 */
package com.selmebex.dingbaoxin.net.response

import com.selmebex.core.utils.StringUtils
import java.io.Serializable

data class AlarmTimeLineItem(
    val color: String = "",
    val middleText: String = "",
    val subtitle: Long = 0,
    val textColor: String = "",
    val title: String = ""
): Serializable {
    fun changeToAlarmTimeLineItemForWeb(): AlarmTimeLineItemForWeb {
        val nyr = StringUtils.toNYR_HMS(subtitle)
        // Only subtitle changes, via StringUtils.toNYR_HMS; the other fields are passed by
        // position, so their order must match AlarmTimeLineItemForWeb's constructor.
        return AlarmTimeLineItemForWeb(color, middleText, nyr, textColor, title)
    }
}
