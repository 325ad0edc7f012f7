/*
 * String codes for the actions that can be taken on an alarm, from confirming it to transferring
 * it.
 */
package com.selmebex.dingbaoxin.ui.bean

object AlarmHandlerAction {
    const val confirm = "confirm" //告警确认
    const val push = "push"  //推送告警
    const val handle = "handle"  //手动触发报警
    const val transfer = "transfer"  //告警转移
    const val dispatch = "dispatch"  //巡检报警
}
