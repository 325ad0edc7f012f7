/*
 * Opens the event v2 dialog activities under Robolectric: the alarm list, the alarm handling form,
 * the emergency plan task list and the incoming-alarm popup. A test triggers a screen through its
 * static starter or a click. startedScreen then checks the queued intent's class and builds the
 * activity from that intent, so a wrong target fails at once. Server effects are read through
 * openCases and server.table. UI effects are read from the latest dialog, adapter data, toasts and
 * the urls of opened pages. Anything loaded asynchronously is awaited with waitUntil.
 */
package com.selmebex.dingbaoxin.eventv2

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmebex.core.bean.AlarmComeInfo
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.BackendScreenTest
import com.selmebex.dingbaoxin.eventv2.alarm.activity.AlarmListDialogActivity
import com.selmebex.dingbaoxin.eventv2.alarm.activity.AlarmV2DialogActivity
import com.selmebex.dingbaoxin.eventv2.all.EventComeDialogActivity
import com.selmebex.dingbaoxin.eventv2.model.AlarmListItemInfo
import com.selmebex.dingbaoxin.eventv2.model.YJYATask
import com.selmebex.dingbaoxin.eventv2.yjya.activity.YJYADialogActivity
import com.selmebex.dingbaoxin.manager.AlarmComingDialogHelper
import com.selmebex.dingbaoxin.manager.FloatManager
import com.selmebex.dingbaoxin.net.bean.PhotoVideoInfo
import com.selmebex.dingbaoxin.net.repositoryv2.AlarmV2ListRepository
import com.selmebex.dingbaoxin.net.repositoryv2.YJYAV2ListRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Event v2 dialogs (gaps/04 rows 1-4) started with their own intents, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventV2DialogsTest : BackendScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Pops the next intent started from the given activity, or from the application when from is
     * null, and asserts it targets type. It then builds and sets up that activity. Each call
     * consumes one start. If no start is queued, the intent is null and the check on its component
     * throws instead of failing the assertion.
     */
    private fun <T : Activity> startedScreen(type: Class<T>, from: Activity? = null): T {
        val intent = (from?.let { shadowOf(it) } ?: shadowOf(app)).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The url of the web page [from] opened last. */
    private fun pageOpened(from: Activity) = shadowOf(from).nextStartedActivity.getBundleExtra("Bundle")!!.getString("Url")!!

    /**
     * ok unwraps the repository call. Each element of the returned list becomes a JSON object, so
     * tests can read its status and id fields. The !! throws if the call returned null.
     */
    private fun openCases() = ok { koin<AlarmV2ListRepository>().getAlarmListInfo() }!!.map { it.asJsonObject }

    @Test
    fun alarmList_readsShownAlarms_andMisReportFormHandlesTheAlarm() {
        login()
        AlarmListDialogActivity.invokeAlarmList(host)
        val list = startedScreen(AlarmListDialogActivity::class.java)
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_alarm_list)
        // The adapter holds AlarmListItemInfo rows, and the list must show case 502 before case
        // 501.
        waitUntil("open alarms") { (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as AlarmListItemInfo).id } == listOf(502, 501) }
        // Showing the rows is expected to mark them on the server, so every case returned must
        // reach status 1.
        waitUntil("shown rows are read") { openCases().all { it["status"].asInt == 1 } }

        // a row's 详情 opens its page on the backend's host
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_jump_into_detail).performClick()
        // The url must begin with the server's own url, then the case path for 502, then a query.
        assertTrue(pageOpened(list).startsWith(server.url + "h5/case/502?"))
        // tv_btn_1 on the second row (case 501) starts the handling form from the list activity.
        // For this reason startedScreen pops from list, not from the application.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_btn_1).performClick()
        val form = startedScreen(AlarmV2DialogActivity::class.java, list)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.selmebex.dbx.R.id.de_title).setText("传感器误报")
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.confirm).performClick()
        waitUntil("handled") { toasts().contains("处理完毕") && form.isFinishing }
        // After the reason is typed and confirmed, the form finishes and only case 502 remains in
        // the list.
        assertEquals(listOf(502), openCases().map { it["id"].asInt })
    }

    @Test
    fun alarmFromTheFloat_isAcceptedArrivedAt_andHandledWithAReason() {
        login("wangwu", "abc123", "u202", "王五") // company 2: an open alarm, no emergency plan
        val main = startMain()
        // without the overlay permission the float's dialog asks for it: 确定 opens the system page, back without it
        // the float shows on the page
        tapIn(main.get(), com.selmebex.dbx.R.id.tv_sure)
        // generateSequence drains queued intents until one is null. any stops at the
        // overlay-permission settings intent, and fails if the queue empties first.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION })
        // Pausing and resuming the main activity simulates coming back from the settings page
        // without the permission.
        main.pause().resume()
        // Each call taps the float's 事件 view and builds a new alarm list screen. This gives fresh
        // rows after every state change, which is why rows is reassigned later.
        val list = {
            viewWithText(main.get().window.decorView, "事件")!!.performClick()
            dialogOf(screen(AlarmListDialogActivity::class.java)).findViewById<RecyclerView>(R.id.rv_alarm_list)
        }
        var rows = list()
        // Opening the list is expected to accept the single alarm, so the only row's status must
        // become 1.
        waitUntil("accepted when shown") { (rows.adapter as BaseQuickAdapter<*, *>).data.map { (it as AlarmListItemInfo).status } == listOf(1) }
        rowAt(rows, 0).findViewById<TextView>(R.id.tv_alarm_state).performClick()
        // single() also asserts that exactly one case is returned. The tv_alarm_state tap must
        // move that case to status 6.
        waitUntil("arrived") { openCases().single()["status"].asInt == 6 }

        rows = list()
        // The test waits for the row's layout_action to be visible before tapping tv_btn_2 inside
        // it.
        waitUntil("actions") { rowAt(rows, 0).findViewById<View>(R.id.layout_action).visibility == View.VISIBLE }
        rowAt(rows, 0).findViewById<TextView>(R.id.tv_btn_2).performClick()
        val form = screen(AlarmV2DialogActivity::class.java)
        // This picks the second row of rv_alarm_reason as the handling reason.
        tap(rowAt(dialogOf(form).findViewById(R.id.rv_alarm_reason), 1))
        tapIn(form, com.selmebex.dbx.R.id.confirm)
        waitUntil("handled") { toasts().contains("处理完毕") }
        // Handling the alarm with a reason leaves the list empty.
        assertEquals(emptyList<Any>(), openCases())
    }

    /** The 已控制 form of the new case 501 (not accepted yet), opened as a list row opens it, with [files] picked at its add tile. */
    private fun handleForm(vararg files: String): Pair<AlarmV2DialogActivity, RecyclerView> {
        // Starts the form from host with the under-control action, the same way a list row would.
        AlarmV2DialogActivity.invokeAction(host, AlarmV2DialogActivity.ACTION_ALARM_UNDER_CONTROL, AlarmListItemInfo(id = 501, title = "1号楼水压异常"))
        val form = startedScreen(AlarmV2DialogActivity::class.java)
        val photos = dialogOf(form).findViewById<RecyclerView>(com.selmebex.dbx.R.id.rv_photo_video)
        // Row 0 of the photo list starts as the add tile. Clicking its iv_photo starts the picker
        // for a result.
        rowAt(photos, 0).findViewById<View>(R.id.iv_photo).performClick()
        val dir = kotlin.io.path.createTempDirectory().toFile()
        // Each picked name becomes a three-byte file in a new temp directory, so every path exists
        // on disk.
        val picked = files.map { File(dir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) }.path }
        // Answers the picker's request with RESULT_OK and the paths under the selectItems extra.
        // This is the same extra the viewer test uses to fill the photo row.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectItems", ArrayList(picked)))
        return form to photos
    }

    @Test
    fun handleForm_refusedBeforeAccepting_thenSentWithoutThePhotoDeletedMeanwhile() {
        login()
        val (form, photos) = handleForm("现场.jpg")
        tap(rowAt(dialogOf(form).findViewById(R.id.rv_alarm_reason), 1))
        tapIn(form, com.selmebex.dbx.R.id.confirm) // the photo is uploaded, the handling refused
        waitUntil("refused") { toasts().contains("请先接警") }
        // Row 0 now holds the picked photo. iv_delete removes it before the retry.
        rowAt(photos, 0).findViewById<View>(R.id.iv_delete).performClick()
        // Accepting through the repository lets the second confirm pass without going through the
        // UI.
        ok { koin<AlarmV2ListRepository>().requestAcceptAlarm(501) }
        tapIn(form, com.selmebex.dbx.R.id.confirm)
        waitUntil("handled") { toasts().contains("处理完毕") }
        // The server's imags field for case 501 must be empty, which shows the photo deleted after
        // the first attempt is not sent.
        assertEquals("", server.table("cases").first { it["id"].asInt == 501 }["imags"].asString)
    }

    @Test
    fun handleForm_deletingOneOfTheFiveFiles_bringsTheAddTileBack() {
        login()
        val (_, photos) = handleForm("1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg")
        rowAt(photos, 0).findViewById<View>(R.id.iv_delete).performClick()
        // Once one of the five picked files is deleted, the last adapter item must be a
        // PhotoVideoInfo of type 0. The test name calls this item the add tile.
        assertEquals(0, ((photos.adapter as BaseQuickAdapter<*, *>).data.last() as PhotoVideoInfo).type)
    }

    @Test
    fun emergencyPlan_listsTasks_finishesAnOpenOne_andRefusesAFinishedOne() {
        login()
        YJYADialogActivity.invokeYJYA(host)
        startedScreen(YJYADialogActivity::class.java)
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_mission_list)
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        // The adapter must hold the plan's two tasks, 7011 and 7012, in that order.
        waitUntil("tasks") { adapter.data.map { (it as YJYATask).caseTaskId } == listOf(7011, 7012) }

        // Rows start after the adapter's header views, so position headerLayoutCount is the first
        // task's row.
        val firstTask = { rv.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView.findViewById<TextView>(R.id.tv_confirm) }
        firstTask().performClick()
        waitUntil("task done") { toasts().contains("处理成功！！") }
        val tasks = ok { koin<YJYAV2ListRepository>().getYJYAInfo() }.tasks
        // After finishing the first task, the server's statuses must read 8 for it and 3 for the
        // untouched second task.
        assertEquals(listOf(8, 3), tasks.map { it.status })
        waitUntil("list reloaded") { (adapter.data.first() as YJYATask).status == 8 }
        // the finish is read as a time stamp: the row shows the time since the plan began
        val actualTime = { rv.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView.findViewById<TextView>(R.id.tv_time2).text }
        // The regex accepts any number of hour digits followed by minutes and seconds from 00 to
        // 59, for example 实际时间：0:05:09.
        waitUntil("actual time") { actualTime().matches(Regex("实际时间：\\d+:[0-5]\\d:[0-5]\\d")) }
        later()
        firstTask().performClick()
        // A second tap on the finished task is refused with a toast and does not reach the server.
        assertTrue(toasts().contains("您已经完成了该任务！"))

        // opened again with the plan known (as from the float), its 工单 opens the plan's page on the backend's host
        YJYADialogActivity.invokeYJYA(host)
        val again = startedScreen(YJYADialogActivity::class.java)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_to_workorder).performClick()
        assertTrue(pageOpened(again).startsWith(server.url + "h5/workorder?emergency=701&"))
    }

    @Test
    fun incomingAlarm_fromTheHelper_popsUp_andConfirmOpensTheAlarmList() {
        login()
        // A FragmentActivity is set up here so that the popup started by the helper can be found
        // on its shadow.
        val top = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // an alarm older than an hour is dropped
        AlarmComingDialogHelper.alarmDataComeV2(AlarmComeInfo(3, "1号楼", "水压异常", 1, (System.currentTimeMillis() - 2 * 3600_000).toString()))
        // A null next intent shows that the old alarm started no popup.
        assertEquals(null, shadowOf(top).nextStartedActivity)

        AlarmComingDialogHelper.alarmDataComeV2(AlarmComeInfo(3, "1号楼", "水压异常", 1, System.currentTimeMillis().toString()))
        startedScreen(EventComeDialogActivity::class.java, top)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("水压异常", dialog.findViewById<TextView>(R.id.tv_alarm_info_title).text.toString())
        // invokeType is set before the tv_sure tap. The tap is then expected to start
        // AlarmListDialogActivity from the application.
        FloatManager.invokeType = "alarm"
        dialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure).performClick()
        assertEquals(AlarmListDialogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
