/*
 * Turns the numeric level, status, letter type code, reason and timestamps of an alarm list entry
 * into colours, dot drawables, Chinese labels and formatted text. Methods keep no state, and
 * colour and drawable lookups go through the shared appContext resources.
 */
package com.selmebex.dingbaoxin.ui.presenter

import android.graphics.drawable.Drawable
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.ui.bean.AlarmReason

object AlarmListPresenter {

    /**
     * Levels 1 to 4 give red, orange, yellow and blue; zero, negatives or anything above 4 fall
     * back to green.
     */
    fun getAlarmColor(level: Int): Int {
        return when (level) {
            1 -> appContext.resources.getColor(R.color.redDF2024)
            2 -> appContext.resources.getColor(R.color.orangeFE7100)
            3 -> appContext.resources.getColor(R.color.yellowEEE401)
            4 -> appContext.resources.getColor(R.color.blue1389E8)
            else -> appContext.resources.getColor(R.color.green00EFC1)
        }
    }


    /**
     * Null or a status outside 1 to 5 yields an empty string, never null.
     */
    fun getAlarmStateStr(alarmStatus: Int?): String {
        return when (alarmStatus) {
            1 -> "待接警"
            2 -> "已接警"
            3 -> "已到位"
            4 -> "已处理"
            5 -> "已关闭"
            else -> ""
        }
    }

    /**
     * Statuses 1 and 2 share the red dot, and 5 and unknown values share the gray one.
     */
    fun getAlarmStateDrawable(alarmStatus: Int): Drawable {
        return when (alarmStatus) {
            1 -> appContext.resources.getDrawable(R.drawable.shape_point_red)
            2 -> appContext.resources.getDrawable(R.drawable.shape_point_red)
            3 -> appContext.resources.getDrawable(R.drawable.shape_point_yellow)
            4 -> appContext.resources.getDrawable(R.drawable.shape_point_blue)
            5 -> appContext.resources.getDrawable(R.drawable.shape_point_gray)
            else -> appContext.resources.getDrawable(R.drawable.shape_point_gray)
        }
    }

    /**
     * Level 2 with deviceName "Pump" gives "2/Pump".
     */
    fun getAlarmListTitle(alarmListItem: AlarmListItem): String {
        return "${alarmListItem.level}/${alarmListItem.deviceName}"
    }

    fun getAlarmHeaderTitle(alarmListItem: AlarmListItem): String {
        return "[${alarmListItem.level}]${alarmListItem.title}"
    }

    /**
     * Codes A to U each have their own label; every other string falls through to the false-alarm
     * label rather than to an empty one.
     */
    fun getAlarmTypeStr(type: String): String {
        return when (type) {
            "A" -> "送风阀"
            "B" -> "排烟阀"
            "C" -> "消火栓按钮"
            "D" -> "讯响器"
            "E" -> "防火门"
            "F" -> "卷帘门下"
            "G" -> "卷帘门中"
            "H" -> "喷淋泵"
            "I" -> "消火栓泵"
            "J" -> "排烟机"
            "K" -> "送风机"
            "L" -> "声光警报"
            "M" -> "报警传输"
            "N" -> "交流电源"
            "O" -> "备用电源"
            "P" -> "动作"
            "Q" -> "复位"
            "R" -> "火警"
            "S" -> "防盗模块"
            "T" -> "未定义"
            "U" -> "误报点型感烟"
            else -> "误报"
        }
    }

    fun getAlarmCreateTime(dataStr: Long): String {
        // The Long is passed to convertDate as decimal text, whereas the two formatters below take
        // it as a number.
        return StringUtils.convertDate(dataStr.toString())
    }

    fun getAlarmCreateTimeMDHM(dataStr: Long): String {
        return StringUtils.toMD_HM(dataStr)
    }

    fun getAlarmCreateTimeYMDHMS(dataStr: Long): String {
        return StringUtils.toNYR_HMS(dataStr)
    }

    fun getAlarmReason(reason: Int?): String {
        // A reason with no entry in AlarmReason.numberKey yields an empty string.
        return AlarmReason.numberKey[reason] ?: ""
    }
}
