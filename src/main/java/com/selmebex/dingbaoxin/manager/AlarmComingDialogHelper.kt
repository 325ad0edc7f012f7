/*
 * Turns incoming alarm payloads into dialog activities started from whatever activity KtxManager
 * reports as current. The string path parses JSON into AlarmToImInfo with Gson. The V2 path takes
 * a ready AlarmComeInfo and shows it only when its creation time is within an hour of now. The
 * YAYL path forwards its data unchanged. With no current activity nothing is shown, and exceptions
 * are printed rather than rethrown.
 */
package com.selmebex.dingbaoxin.manager

import android.widget.Toast

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.selmebex.core.bean.AlarmComeInfo
import com.selmebex.core.bean.YAYLAlarmInfo
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.aop.AopOnclick
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity
import com.selmebex.dingbaoxin.event.yayl.YAYLDialogActivity
import com.selmebex.dingbaoxin.eventv2.all.EventComeDialogActivity
import com.selmebex.dingbaoxin.net.ok3.reponse.AlarmToImInfo
import kotlin.math.abs

object AlarmComingDialogHelper {

    @AopOnclick
    fun alarmDataCome(data: String) {

        // An empty payload gets a toast and returns before Gson is called.
        if (StringUtils.isEmpty(data)) {
            Toast.makeText(KtxManager.getCurrentActivity(), "收到一条错误消息", Toast.LENGTH_SHORT)
                .show()
            return
        }

        Logger.e("alarmDataCome1:$data")

        try {
            // Malformed JSON throws here and lands in the catch below, so no dialog opens.
            val alarmInfo = Gson().fromJson(data, AlarmToImInfo::class.java)
            val topActivity = KtxManager.getCurrentActivity()
            // run executes only for a non-null activity, so a null skips the dialog silently.
            topActivity?.run {
                AlarmDialogActivity.invokeCome(
                    this,
                    alarmInfo
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    @AopOnclick
    fun alarmDataComeV2(data: AlarmComeInfo) {

        if (StringUtils.isEmpty(data)) {
            Toast.makeText(KtxManager.getCurrentActivity(), "收到一条错误消息", Toast.LENGTH_SHORT)
                .show()
            return
        }

        Logger.e("alarmDataComeV2:$data")
        // The clock is read once, so the window test below uses a single reference time.
        val currentTimeMillis = System.currentTimeMillis()

        try {

            // Only show events created within one hour of now
            if (abs((data.createdTime.toLong() - currentTimeMillis)) < 1000 * 60 * 60) {
                val topActivity = KtxManager.getCurrentActivity()
                topActivity?.run {
                    EventComeDialogActivity.invokeCome(
                        this,
                        data
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @AopOnclick
    fun showYAYLAlarmDialog(data: YAYLAlarmInfo) {
        // Unlike the other two entry points, this one shows no toast for empty data.
        Logger.e("YAYLAlarmInfo1:${data}")
        try {
            val topActivity = KtxManager.getCurrentActivity()
            topActivity?.run {
                YAYLDialogActivity.invokeAlarmCome(
                    this, data
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
