/*
 * Drives the alarm detail, conduct and create-work-order screens the way their callers do. A call
 * such as AlarmDetailActivity(host, a1001) only records a start on the application; startedScreen
 * then consumes that start and builds the activity under Robolectric. Each test signs in, then
 * moves the backend's alarm A1001 through its statuses (1 new, 2 accepted, 4 handled, 5 closed) by
 * tapping the screens or by calling the repositories directly. Results are read back through
 * alarm() or the server's workOrders table. waitUntil keeps turning the main looper, because the
 * screens load over the network on other threads.
 */
package com.selmebex.dingbaoxin.event

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailActivity
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailConductActivity
import com.selmebex.dingbaoxin.event.workorder.activity.AlarmToWorkOrder
import com.selmebex.dingbaoxin.event.workorder.activity.CreateWorkOrderActivity
import com.selmebex.dingbaoxin.net.repository.AlarmDetailRepository
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository
import com.selmebex.dingbaoxin.net.response.AlarmHandler
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem
import com.selmebex.dingbaoxin.tapText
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

/** J3 alarm detail, J4 alarm conduct/confirm, J5 create work order: screens started with their own intents. */
@RunWith(RobolectricTestRunner::class)
class AlarmDetailScreensTest : BackendScreenTest() {
    /**
     * A getter, so each test reads the application Robolectric made for it, not one captured with
     * the class.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Status 1 is the alarm as first raised; tests copy it with status 2 or 4 to open the conduct
     * screen at the accepted or handled stage.
     */
    private val a1001 = AlarmListItem(alarmId = "A1001", deviceId = "dev-301", title = "3号楼烟感报警", status = 1)

    /** Runs the screen the app just asked to start. */
    private fun <T : Activity> startedScreen(type: Class<T>): T {
        // Consumes the start the screen call recorded; the class-name check fails the test at once
        // if a different screen was started.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup() runs create, start, post-create, resume and visible, so the screen has already
        // asked for its first load when this returns.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads A1001 back with the session login() saved; the cast inside ok fails if the request did
     * not succeed.
     */
    private fun alarm() = ok { koin<AlarmDetailRepository>().getAlarmHistoryInfo("A1001") }

    @Test
    fun detail_showsTheDevicesAlarms_acceptGoesToConduct_andAnAcceptedUserSkipsTheDetail() {
        // login() comes first in every test because the repositories and screens need the saved
        // token and user u101.
        login()
        AlarmDetailActivity(host, a1001)
        val detail = startedScreen(AlarmDetailActivity::class.java)
        val rv = detail.findViewById<RecyclerView>(R.id.rv_content)
        // The device's history lists the tapped alarm and then an older alarm of the same device
        // dev-301, in that order.
        waitUntil("device history") {
            (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as DeviceHistoryAlarmResponseItem).alarmId } == listOf("A1001", "A0901")
        }

        // 接警 accepts the alarm; the detail screen then finishes and starts the conduct screen,
        // both checked below.
        tapText(detail.window.decorView, "接警")
        waitUntil("accepted") { detail.isFinishing }
        // Status 2 is the accepted state that the conduct tests start from.
        assertEquals(2, alarm().alarm!!.status)
        assertEquals(AlarmDetailConductActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A second opening for an alarm this user has already accepted makes the screen finish by
        // itself with a toast, instead of showing the history.
        AlarmDetailActivity(host, a1001)
        val again = startedScreen(AlarmDetailActivity::class.java)
        waitUntil("already accepted") { again.isFinishing }
        assertTrue(toasts().contains("您已接警"))
    }

    @Test
    fun conduct_handlesWithReasonAndText_thenTheSupervisorClosesIt() {
        login()
        // Accepts A1001 through the repository first, so the backend agrees with the status 2 copy
        // passed to the screen.
        ok { koin<AlarmHandleRepository>().receivingAlarm("A1001") }
        AlarmDetailConductActivity(host, a1001.copy(status = 2))
        val conduct = startedScreen(AlarmDetailConductActivity::class.java)
        // The reason row only exists once the form has loaded, so its presence marks the form
        // ready.
        waitUntil("conduct form") { conduct.findViewById<TextView>(R.id.tv_alarm_reason) != null }
        // the add tile opens the picker; the picked photos join the row, the first is deleted at its corner, the one
        // left is uploaded with the handling
        val photos = conduct.findViewById<RecyclerView>(R.id.rv_photo_video)
        // With no photo picked yet, position 0 is the add tile; its click starts the picker for a
        // result.
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()
        // The picker's own intent is answered below, so the result reaches the request code the
        // screen used.
        val pick = shadowOf(conduct).nextStartedActivityForResult.intent
        val dir = kotlin.io.path.createTempDirectory().toFile()
        // Two small files with real names, since the upload keeps the picked name as a suffix,
        // checked further down.
        val picked = listOf("现场1.jpg", "现场2.jpg").map { File(dir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) }.path }
        // selectItems carries the picked paths back as the picker would.
        shadowOf(conduct).receiveResult(pick, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectItems", ArrayList(picked)))
        val delete = { photos.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.iv_delete) }
        // Three children are the two photos plus the add tile; the height checks wait for a
        // laid-out frame, so the corner delete button is shown before it is clicked.
        waitUntil("the picked photos shown before the add tile") { photos.childCount == 3 && photos.getChildAt(0).height > 1 && delete()!!.run { isShown && height > 1 } }
        // Deletes the photo at position 0, 现场1.jpg, leaving 现场2.jpg and the add tile.
        delete()!!.performClick()
        waitUntil("one photo left") { photos.childCount == 2 && photos.getChildAt(0).height > 1 }
        conduct.findViewById<EditText>(R.id.ed_desc).setText("探测器积尘，已清理")
        // btn_right submits the handling with the default first reason, the text and the one
        // remaining photo.
        conduct.findViewById<TextView>(R.id.btn_right).performClick()
        waitUntil("handled") { toasts().contains("处理完毕") }
        // the handled record (the newest history row) shows its photo
        val history = conduct.findViewById<RecyclerView>(R.id.rv_content)
        // History comes newest first, so data[0] is the new handling record, which should carry
        // one photo.
        waitUntil("the handled record") { ((history.adapter as BaseQuickAdapter<*, *>).data.firstOrNull() as? AlarmHandler)?.photoVideoUrls?.size == 1 }
        // Row positions run one ahead of the data indices (position 1 shows data[0]), so this is
        // the new record's photo row.
        val recordPhotos = rowAt(history, 1).findViewById<RecyclerView>(R.id.rv_photo_video)
        waitUntil("the record's photo shown") { recordPhotos.childCount == 1 && recordPhotos.getChildAt(0).height > 1 }
        alarm().let {
            assertTrue(it.alarmHandler!!.photoVideoUrls.single().endsWith("_现场2.jpg")) // the name as picked
            // Status 4 is handled, waiting for the supervisor.
            assertEquals(4, it.alarm!!.status)
            assertEquals("探测器积尘，已清理", it.alarmHandler!!.remark)
            assertEquals(1, it.alarmHandler!!.reason) // the first reason, 用火不慎
        }

        // u101 is the alarm's supervisor: the handled alarm offers "关闭报警" and closes with opinion 5
        AlarmDetailConductActivity(host, a1001.copy(status = 4))
        // With status 4 the same screen opens the supervisor's confirm form instead of the
        // handling form.
        val confirm = startedScreen(AlarmDetailConductActivity::class.java)
        waitUntil("confirm form") { confirm.findViewById<TextView>(R.id.btn_right)?.text == "关闭报警" }
        // The close needs no further choice; the screen finishes once the backend accepts it.
        confirm.findViewById<TextView>(R.id.btn_right).performClick()
        waitUntil("closed") { confirm.isFinishing }
        // Status 5 is closed, the end of the flow.
        assertEquals(5, alarm().alarm!!.status)
    }

    /** Opens the conduct form of the accepted A1001 and handles it with the photo [name] picked at the add tile. */
    private fun handleWithPhoto(name: String): AlarmDetailConductActivity {
        // Needs A1001 already at status 2; it skips the rows on screen and only waits until the
        // backend records a handling whose single photo ends with the given name.
        AlarmDetailConductActivity(host, a1001.copy(status = 2))
        val conduct = startedScreen(AlarmDetailConductActivity::class.java)
        waitUntil("conduct form") { conduct.findViewById<TextView>(R.id.tv_alarm_reason) != null }
        conduct.findViewById<RecyclerView>(R.id.rv_photo_video).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()
        // Each call writes into a fresh temporary directory, so the two calls' files never share a
        // folder.
        val photo = File(kotlin.io.path.createTempDirectory().toFile(), name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(conduct).receiveResult(shadowOf(conduct).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectItems", arrayListOf(photo.path)))
        conduct.findViewById<TextView>(R.id.btn_right).performClick()
        // Waiting on the backend's photo name, not on a toast, keeps the second call from passing
        // on the first handling's record.
        waitUntil("handled with $name") { alarm().alarmHandler?.photoVideoUrls?.singleOrNull()?.endsWith("_$name") == true }
        return conduct
    }

    @Test
    fun history_handledTwice_eachRecordShowsItsOwnPhoto() {
        login()
        // The alarm must be accepted before handleWithPhoto, which opens the form at status 2.
        ok { koin<AlarmHandleRepository>().receivingAlarm("A1001") }
        handleWithPhoto("现场1.jpg")
        // Opinion 1 sends the handled alarm back for another handling, so the second
        // handleWithPhoto can run on the same alarm.
        ok { koin<AlarmHandleRepository>().confirmAlarm("A1001", 1) } // the supervisor's 重新处理
        val history = handleWithPhoto("现场2.jpg").findViewById<RecyclerView>(R.id.rv_content)
        // Only handle rows are counted, since the history also holds the acceptance and the
        // reopening.
        waitUntil("both handlings listed") { (history.adapter as BaseQuickAdapter<*, *>).data.count { (it as AlarmHandler).action == "handle" } == 2 }
        // newest first: the second handling, the reopening, the first handling, the acceptance
        val shown = listOf(1, 3).map { rowAt(history, it).findViewById<RecyclerView>(R.id.rv_photo_video) }.map { (it.adapter as BaseQuickAdapter<*, *>).data.toString() }
        // Each list's toString ends with its last item and a bracket, so the suffix checks tie
        // position 1 to 现场2.jpg and position 3 to 现场1.jpg; the message shows both lists on
        // failure.
        assertTrue(shown.toString(), shown[0].endsWith("_现场2.jpg]") && shown[1].endsWith("_现场1.jpg]"))
    }

    @Test
    fun createWorkOrder_needsTheEquipmentType_thenCreatesTheOrder() {
        login()
        // No photos (null) here, and a remark that should reach the order unchanged.
        CreateWorkOrderActivity(host, AlarmToWorkOrder("3号楼烟感报警", null, "烟感需更换"))
        val form = startedScreen(CreateWorkOrderActivity::class.java)
        val page = form.window.decorView
        // Without an equipment type the form refuses with a toast and stays open.
        tapText(page, "转工单")
        assertTrue(toasts().contains("您还没有绑定设备类型"))

        // pickFirst accepts each picker dialog at its preselected entry.
        pickFirst(page, "设备类型")
        pickFirst(page, "紧急程度")
        // Both reasons are toggled on; the order stores them joined as one string, checked below.
        tapText(page, "资金")
        tapText(page, "培训")
        // 转工单 was already tapped once, so time moves past the double-tap guard before the second
        // tap.
        later()
        tapText(page, "转工单")
        waitUntil("created") { form.isFinishing }

        // The last row of the backend's table is the order just created.
        val newest = server.table("workOrders").last()
        // Level 1 is what the preselected urgency entry gives.
        assertEquals(listOf("3号楼烟感报警", 1, "资金培训", "烟感需更换"), listOf(newest["title"].asString, newest["level"].asInt, newest["reason"].asString, newest["remark"].asString))
    }

    private fun pickFirst(page: View, row: String) {
        tapText(page, row)
        // tv_sure belongs to the dbx module's dialog layout, hence its own R class.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure).performClick()
    }

    @Test
    fun createWorkOrder_withTheAlarmsPhoto_sendsItsUpload() {
        login()
        // The alarm's photo path is handed to the form, so creating the order sends the file's
        // upload as well.
        val photo = File(kotlin.io.path.createTempDirectory().toFile(), "现场.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        CreateWorkOrderActivity(host, AlarmToWorkOrder("3号楼烟感报警", arrayListOf(photo.path), "烟感需更换"))
        val form = startedScreen(CreateWorkOrderActivity::class.java)
        val page = form.window.decorView
        pickFirst(page, "设备类型")
        pickFirst(page, "紧急程度")
        tapText(page, "转工单")
        waitUntil("created") { form.isFinishing }
        // The order's attachments hold the id the upload returned, which begins with upload-.
        assertTrue(server.table("workOrders").last()["attachments"].asString.startsWith("upload-"))
    }
}
