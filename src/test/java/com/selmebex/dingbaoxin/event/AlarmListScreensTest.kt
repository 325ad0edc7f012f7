package com.selmebex.dingbaoxin.event

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailActivity
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailConductActivity
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.ui.fragments.daily.fragments.AlarmListFragment
import com.selmebex.dingbaoxin.ui.fragments.daily.fragments.WorkOrderListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1 (alarm list) and J2 (work-order list), the pages of the daily tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AlarmListScreensTest : BackendScreenTest() {

    private fun ids(rv: RecyclerView) = (rv.adapter as BaseBinderAdapter).data.map { (it as AlarmListItem).alarmId }

    @Test
    fun alarmPage_listsAlarms_sortsByLevel_andOpensDetailOrConductByStatus() {
        login()
        val page = AlarmListFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        waitUntil("alarms by time") { ids(rv) == listOf("A1002", "A1001", "A0901") }

        page.requireView().findViewById<View>(R.id.tv_sort_by_level).performClick()
        waitUntil("by level, high number first") { ids(rv) == listOf("A0901", "A1002", "A1001") }

        // a closed alarm (status 5) opens the conduct page, a new one the detail page
        rowAt(rv, 0).performClick()
        assertEquals(AlarmDetailConductActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        rowAt(rv, 1).performClick()
        assertEquals(AlarmDetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        later()
        page.requireView().findViewById<View>(R.id.tv_sort_by_level).performClick()
        waitUntil("by level, ascending") { ids(rv) == listOf("A1001", "A1002", "A0901") }
    }

    @Test
    fun workOrderPage_listsTheCompanysWorkOrders_newestFirst() {
        login()
        ok { koin<com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository>().alarmToWorkOrder("A1002", level = 2, title = "配电房降温") }
        val page = WorkOrderListFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv_content)
        waitUntil("work orders") { (rv.adapter as BaseBinderAdapter).data.map { (it as AlarmListItem).title } == listOf("配电房降温", "更换烟感探测器") }
    }
}
