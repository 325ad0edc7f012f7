/*
 * Formats a work-order entry for display, reusing the AlarmListItem type. It derives level
 * colours, Chinese labels and dot drawables from status names such as "open" or "closed", device
 * type names from camel-case codes, and titles, timestamps and reasons. It mirrors
 * AlarmListPresenter but matches string statuses and types instead of numbers, and it holds no
 * state.
 */
package com.selmebex.dingbaoxin.ui.presenter

import android.graphics.drawable.Drawable
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.ui.bean.AlarmReason

class WorkOrderListPresenter {

    /**
     * Uses the same palette as AlarmListPresenter.getAlarmColor; levels outside 1 to 4 get green.
     */
    fun getLevelColor(alarmListItem: AlarmListItem): Int {
        return when (alarmListItem.level) {
            1 -> appContext.resources.getColor(R.color.redDF2024)
            2 -> appContext.resources.getColor(R.color.orangeFE7100)
            3 -> appContext.resources.getColor(R.color.yellowEEE401)
            4 -> appContext.resources.getColor(R.color.blue1389E8)
            else -> appContext.resources.getColor(R.color.green00EFC1)
        }
    }

    /**
     * Matching is exact and case-sensitive; null or any other string gives an empty string.
     */
    fun getAlarmStateStr(alarmStatus: String?): String {
        return when (alarmStatus) {
            "accepted" -> "已接警"
            "closed" -> "已关闭"
            "arrived" -> "已到位"
            "open" -> "待接警"
            "handled" -> "已处理"
            else -> ""
        }
    }

    /**
     * "open" and "accepted" share the red dot; "closed" and unrecognised statuses get the gray
     * one.
     */
    fun getAlarmStateDrawable(alarmStatus: String): Drawable {
        return when (alarmStatus) {
            "accepted" -> appContext.resources.getDrawable(R.drawable.shape_point_red)
            "closed" -> appContext.resources.getDrawable(R.drawable.shape_point_gray)
            "arrived" -> appContext.resources.getDrawable(R.drawable.shape_point_yellow)
            "open" -> appContext.resources.getDrawable(R.drawable.shape_point_red)
            "handled" -> appContext.resources.getDrawable(R.drawable.shape_point_blue)
            else -> appContext.resources.getDrawable(R.drawable.shape_point_gray)
        }
    }

    fun getAlarmListTitle(alarmListItem: AlarmListItem): String {
        return "${alarmListItem.level}/${alarmListItem.deviceName}"
    }

    fun getAlarmHeaderTitle(alarmListItem: AlarmListItem): String {
        return "[${alarmListItem.level}]${alarmListItem.title}"
    }

    /**
     * Unknown type names return an empty string, unlike AlarmListPresenter.getAlarmTypeStr, which
     * falls back to the false-alarm label.
     */
    fun getAlarmTypeStr(type: String): String {
        return when (type) {
            "flowIndicator" -> "水流指示器"
            "manual" -> "手报按钮"
            "fireDamper" -> "防火阀"
            "others" -> "其他探测器"
            "airOutlet" -> "正压\u2edb口"
            "smokeDamper" -> "排烟阀"
            "electron" -> "电气传感器"
            "gas" -> "气体探测器"
            "fake" -> "误报"
            "smoke" -> "烟、温感"
            "smokeOutlet" -> "排烟口"
            "pressureSwitch" -> "压力开关"
            "fusibleLock" -> "卷帘\u2ed4易熔锁封"
            else -> ""
        }
    }

    /**
     * The Long goes to StringUtils.convertDate as decimal text, while toNYR_HMS below takes it as
     * a number.
     */
    fun getAlarmCreateTime(dataStr: Long): String {
        return StringUtils.convertDate(dataStr.toString())
    }

    fun getAlarmCreateTimeYMDHMS(dataStr: Long): String {
        return StringUtils.toNYR_HMS(dataStr)
    }

    fun getAlarmReason(reason: Int?): String {
        return AlarmReason.numberKey[reason] ?: ""
    }
}
