/*
 * Pairs an AlarmV2Reason with a mutable selected flag for AlarmReasonAdapter.
 */
package com.selmebex.dingbaoxin.eventv2.adapter

import com.selmebex.dingbaoxin.eventv2.alarm.AlarmV2Reason

data class AlarmReasonBean(
    var selected: Boolean = false,
    var mAlarmV2Reason: AlarmV2Reason
)
