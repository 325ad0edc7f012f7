/*
 * Bundles an optional alarm, an optional handler and a list of handler records, which defaults to
 * empty.
 */
package com.selmebex.dingbaoxin.net.response

import java.io.Serializable

data class AlarmHistoryInfoResponse(
    val alarm: AlarmListItem? = null,
    val alarmHandler: AlarmHandler? = null,
    val alarmHandlerList: MutableList<AlarmHandler> = ArrayList()
) : Serializable
