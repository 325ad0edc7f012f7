/*
 * Keeps per-category push notification switches in one Serializable Setting, delegated to
 * Preference under the key dbx_setting with all switches on by default.
 */
package com.selmebex.dingbaoxin.push

import com.selmebex.core.utils.Preference
import java.io.Serializable

object NotificationSetting {

    class Setting(
        var notificationAlarm: Boolean = true,//报警类
        var notificationWorkOrder: Boolean = true,//工单类
        var notificationXJ: Boolean = true,//巡检类
        var notificationYHPC: Boolean = true,//隐患排查类
        var notificationYAYL: Boolean = true,//预案演练
        var notificationSJPX: Boolean = true,//实践培训
        var notificationZKJJ: Boolean = true,//中控交接
        var notificationNormal: Boolean = true //普通聊天类
    ) : Serializable

    var setting by Preference("dbx_setting", Setting())

    /**
     * Both lists hold eight entries in the same order as the Setting flags, codes here and display
     * names below.
     */
    val eventTypeList = listOf<String>(
        "EVENT_BJ", "EVENT_GD",
        "EVENT_XJ", "EVENT_YHPC", "EVENT_YAYL", "EVENT_SJPX",
        "EVENT_ZKJJ", "GROUP_NORMAL"
    )

    val eventTypeNameList = listOf<String>(
        "报警", "工单", "巡检",
        "隐患排查", "预案演练", "实践能力", "中控交接","普通聊天"
    )
}
