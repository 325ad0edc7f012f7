/*
 * Text and time formatting helpers; every pattern is formatted in the device time zone with
 * Locale.CHINA.
 */
package com.selmebex.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object StringUtils {

    fun isNotEmpty(s: CharSequence?): Boolean = !s.isNullOrEmpty()

    /** null 或空字符序列为空；其他对象都不为空 */
    fun isEmpty(o: Any?): Boolean = o == null || (o is CharSequence && o.isEmpty())

    /** 毫秒时间 → "yyyy-MM-dd HH:mm:ss" */
    fun toNYR_HMS(time: Long): String = format("yyyy-MM-dd HH:mm:ss", time)

    /** 毫秒时间 → "MM-dd HH:mm" */
    fun toMD_HM(time: Long): String = format("MM-dd HH:mm", time)

    /** 毫秒时间 → "yyyy-MM-dd HH:mm" */
    fun toYMHS(time: Long): String = format("yyyy-MM-dd HH:mm", time)

    /**
     * 文本形式的毫秒时间 → 今天的显示 "HH:mm"，更早的显示 "yyyy-MM-dd HH:mm"；不是数字时原样返回
     */
    fun convertDate(time: String): String {
        // Text that is not numeric, such as "abc", is returned unchanged.
        val ms = time.toLongOrNull() ?: return time
        val day = Calendar.getInstance().apply { timeInMillis = ms }
        val today = Calendar.getInstance()
        // Same day means the year and the day of the year both match.
        val sameDay = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        return format(if (sameDay) "HH:mm" else "yyyy-MM-dd HH:mm", ms)
    }

    /** 秒数 → "HH:mm:ss" */
    fun computingTimeToHMS(seconds: Int): String =
        String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

    /**
     * Creates a new SimpleDateFormat on each call, because one instance is not thread-safe to
     * share.
     */
    private fun format(pattern: String, time: Long): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
}
