/*
 * Opens the alarm and work-order pages of the daily tab the way a user does, then checks what they
 * list and where their rows lead. dailyPage builds MainActivity, taps 日常 and then the page's
 * title, and returns the resumed fragment; ids reads the alarm ids straight from the page's
 * adapter. The alarm test sorts by level twice to see both directions. The work-order test turns
 * alarm A1002 into an order before opening the page.
 */
package com.selmebex.dingbaoxin.event

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailActivity
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailConductActivity
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem
import com.selmebex.dingbaoxin.shownText
import com.selmebex.dingbaoxin.ui.fragments.daily.fragments.AlarmListFragment
import com.selmebex.dingbaoxin.ui.fragments.daily.fragments.WorkOrderListFragment
import com.selmebex.dingbaoxin.tapText
import com.selmebex.dingbaoxin.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1 (alarm list) and J2 (work-order list), the pages of the daily tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlarmListScreensTest : BackendScreenTest() {

    /**
     * Reads the adapter's data, not the views, so rows that are not laid out still count; the cast
     * fails on any row that is not an AlarmListItem.
     */
    private fun ids(rv: RecyclerView) = (rv.adapter as BaseBinderAdapter).data.map { (it as AlarmListItem).alarmId }

    /**
     * Set by dailyPage, then read by the tests to see which screen a row started.
     */
    private lateinit var main: MainActivity

    /** The daily tab's page under [title], reached as a user does: the main screen, the 日常 tab, the title. */
    private inline fun <reified T : androidx.fragment.app.Fragment> dailyPage(title: String): T {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tapText(main.window.decorView, "日常")
        later() // past the titles' double-tap guard
        tapText(main.window.decorView, title)
        // The daily tab's fragment is the one child of the home container not hidden; its pages
        // sit in its own child manager.
        val daily = main.supportFragmentManager.findFragmentById(R.id.home_container)!!.childFragmentManager.fragments.single { !it.isHidden }
        // reified T lets the page be matched by class, and isResumed means it is on screen and has
        // begun loading.
        waitUntil(title) { daily.childFragmentManager.fragments.any { it is T && it.isResumed } }
        // single also fails if the page class was added twice.
        return daily.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun alarmPage_listsAlarms_sortsByLevel_andOpensDetailOrConductByStatus() {
        login()
        val page = dailyPage<AlarmListFragment>("警报")
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        // The first load orders by time, newest first.
        waitUntil("alarms by time") { ids(rv) == listOf("A1002", "A1001", "A0901") }
        waitUntil("their type words") { shownText(page.requireView(), "火警") != null }

        tapText(page.requireView(), "按等级排序")
        waitUntil("by level, high number first") { ids(rv) == listOf("A0901", "A1002", "A1001") }

        // a closed alarm (status 5) opens the conduct page, a new one the detail page
        rowAt(rv, 0).performClick()
        // After the level sort, row 0 is A0901.
        assertEquals(AlarmDetailConductActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        rowAt(rv, 1).performClick()
        assertEquals(AlarmDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A second tap on the same sort title inside the guard would be ignored, so time moves on
        // first.
        later()
        tapText(page.requireView(), "按等级排序")
        // The second tap reverses the level order.
        waitUntil("by level, ascending") { ids(rv) == listOf("A1001", "A1002", "A0901") }
    }

    @Test
    fun workOrderPage_listsTheCompanysWorkOrders_newestFirst() {
        login()
        // Turns A1002 into an order first, so the page lists two orders with the new one on top.
        ok { koin<com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository>().alarmToWorkOrder("A1002", level = 2, title = "配电房降温") }
        val page = dailyPage<WorkOrderListFragment>("工单")
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        waitUntil("work orders") { (rv.adapter as BaseBinderAdapter).data.map { (it as AlarmListItem).title } == listOf("配电房降温", "更换烟感探测器") }
        waitUntil("the order's type word") { shownText(page.requireView(), "烟、温感") != null }

        // a row opens the alarm detail (the app's choice): the order is the alarm it came from, which the detail finds
        later()
        // This text is on the 更换烟感探测器 order's row, whose alarm is A1001.
        tapText(page.requireView(), "1/烟感301")
        val detail = screen(AlarmDetailActivity::class.java)
        val history = detail.findViewById<RecyclerView>(R.id.rv_content).adapter as BaseQuickAdapter<*, *>
        waitUntil("the alarm's device history") { history.data.map { (it as DeviceHistoryAlarmResponseItem).alarmId } == listOf("A1001", "A0901") }
        // The detail's title shows the order's title with [1] before it, not the alarm's title.
        assertEquals("[1]更换烟感探测器", detail.findViewById<TextView>(R.id.tv_alarm_info_title).text.toString())
        // 告警不存在 would mean the detail could not find the alarm behind the order.
        assertFalse(toasts().contains("告警不存在"))
    }
}
