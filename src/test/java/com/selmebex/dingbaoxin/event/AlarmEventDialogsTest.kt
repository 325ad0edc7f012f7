package com.selmebex.dingbaoxin.event

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity
import com.selmebex.dingbaoxin.event.history.activity.HistoryDetailActivity
import com.selmebex.dingbaoxin.manager.AlarmComingDialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J6 incoming-alarm popup (v1) and J16 event history detail. */
@RunWith(RobolectricTestRunner::class)
class AlarmEventDialogsTest : BackendScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun webViewIn(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webViewIn(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun alarmComing_popsUpFromTheHelper_andAClosedAlarmsGroupCannotBeJoined() {
        login()
        val top = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AlarmComingDialogHelper.alarmDataCome("""{"alarmId":"A1001","title":"3号楼烟感报警","address":"3号楼2层","level":1,"collectorType":"FIRE_HOST"}""")
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(AlarmDialogActivity::class.java.name, intent.component!!.className)
        val popup = Robolectric.buildActivity(AlarmDialogActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("3号楼烟感报警", dialog.findViewById<TextView>(R.id.tv_alarm_info_title).text.toString())

        // no IM group EVENT_BJ_A1001 holds this user
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure).performClick()
        assertTrue(toasts().contains("该报警已关闭"))
        assertTrue(popup.isFinishing)
    }

    @Test
    fun historyDetail_ofAnAlarm_loadsItsPages_andAnUnknownAlarmSaysSo() {
        login()
        HistoryDetailActivity(host, "EVENT_BJ", "A1001")
        val detail = Robolectric.buildActivity(HistoryDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil("first page") { webViewIn(detail.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(webViewIn(detail.window.decorView)!!).lastLoadedUrl
        assertTrue(url, url.contains("alarmId=A1001"))

        HistoryDetailActivity(host, "EVENT_BJ", "A9999")
        Robolectric.buildActivity(HistoryDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil("error") { toasts().contains("获取报警详情信息失败") }
    }
}
