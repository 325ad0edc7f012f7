package com.selmebex.dingbaoxin.event

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailActivity
import com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem
import com.selmebex.dingbaoxin.shownText
import com.selmebex.dingbaoxin.tapText
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.fragments.daily.fragments.AlarmListFragment
import com.selmebex.dingbaoxin.ui.fragments.daily.fragments.WorkOrderListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily tab's rows from the program's start, as the backend stand-in serves them. */
@RunWith(RobolectricTestRunner::class)
class DailyRowsTest : BackendScreenTest() {

    /** The view of the daily tab's page of type [T] while it is the one shown (the pager resumes only that one). */
    private inline fun <reified T : androidx.fragment.app.Fragment> page(main: MainActivity): View? =
        main.supportFragmentManager.findFragmentById(R.id.home_container)!!.childFragmentManager.fragments.single { !it.isHidden }
            .childFragmentManager.fragments.firstOrNull { it is T && it.isResumed }?.view

    @Test
    fun alarmRowsNameTheirType_andAWorkOrderRowOpensTheAlarmItCameFrom() {
        login()
        val main = startMain().get()
        val root = main.window.decorView
        tapText(root, "日常")
        later()
        tapText(root, "警报")
        waitUntil("alarm types") { page<AlarmListFragment>(main)?.let { shownText(it, "火警") } != null }

        later()
        tapText(root, "工单")
        waitUntil("work-order row") { page<WorkOrderListFragment>(main)?.let { shownText(it, "1/烟感301") } != null }
        tapText(page<WorkOrderListFragment>(main)!!, "1/烟感301")
        val detail = screen(AlarmDetailActivity::class.java)
        val history = detail.findViewById<RecyclerView>(R.id.rv_content).adapter as BaseQuickAdapter<*, *>
        waitUntil("the alarm's device history") { history.data.map { (it as DeviceHistoryAlarmResponseItem).alarmId } == listOf("A1001", "A0901") }
        assertEquals(listOf("[1]更换烟感探测器", "火警"), listOf(R.id.tv_alarm_info_title, R.id.tv_alarm_type).map { detail.findViewById<TextView>(it).text.toString() })
        assertFalse(toasts().contains("告警不存在"))
    }
}
