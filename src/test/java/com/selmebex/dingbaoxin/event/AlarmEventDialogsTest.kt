/*
 * Checks what the app does when events reach it over IM and when a user works an event from its
 * group chat. startMain builds the program from its launcher screen with a fresh IM cloud;
 * eventCome then delivers a server message whose JSON type picks the popup, and screen() builds
 * whatever activity of the asked class the app starts next. The chat tests step an alarm or a work
 * order through its stages by pressing 处理 and confirming in the dialog it opens, reading the
 * results from toasts and the repositories. The last test opens the history detail directly and
 * checks the URL its web view loads.
 */
package com.selmebex.dingbaoxin.event

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dbx.ChatActivity
import com.dbx.helper.ImHelper
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity
import com.selmebex.dingbaoxin.event.history.activity.HistoryDetailActivity
import com.selmebex.dingbaoxin.event.workorder.activity.WorkOrderDialogActivity
import com.selmebex.dingbaoxin.event.yayl.YAYLDialogActivity
import com.selmebex.dingbaoxin.eventv2.alarm.activity.AlarmListDialogActivity
import com.selmebex.dingbaoxin.eventv2.all.EventComeDialogActivity
import com.selmebex.dingbaoxin.manager.FloatManager
import com.selmebex.dingbaoxin.net.repository.AlarmHandleRepository
import com.selmebex.dingbaoxin.net.repository.YAYLRepository
import com.selmebex.dingbaoxin.ui.fragments.HomeTabFragment
import com.selmebex.learntiktok.fragment.LearnMainFragment
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Incoming event popups and a tapped push, from the program's start; the alarm and work-order group chats' flows; J16 event history detail. */
@RunWith(RobolectricTestRunner::class)
class AlarmEventDialogsTest : BackendScreenTest() {
    /**
     * A getter, so each test reads its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null when there is
     * none.
     */
    private fun webViewIn(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webViewIn(v.getChildAt(it)) }
        else -> null
    }

    /** A custom IM message of the server: an event that has just come (type EVENT_BJ, FUNC_ALARM or EVENT_YAYL). */
    private fun eventCome(type: String, data: String) = IMCloud.receive("server", "1", false,
        MessageUpload(msgType = "CUSTOM", customContent = MessageUpload.CustomContent("""{"type":"$type","data":$data}""")))

    /**
     * Both match a TextView's whole text exactly; press throws on the !! when no view shows the
     * text.
     */
    private fun Activity.has(text: String) = viewWithText(window.decorView, text) != null
    private fun Activity.press(text: String) = viewWithText(window.decorView, text)!!.performClick()
    /**
     * Current status of A1001 from the backend: 4 handled, 5 closed, 6 turned into a drill, as
     * asserted below.
     */
    private fun alarmStatus() = ok { koin<AlarmHandleRepository>().getAlarmInfo("A1001") }!!.status

    @Test
    fun incomingEventMessages_popUpOverTheMainScreen() {
        login()
        // Popups need the main screen and the IM login that startMain waits for.
        startMain()
        // The group exists before the alarm comes, so 确定 on the popup can open its chat.
        eventGroup("EVENT_BJ_A1001", "3号楼烟感报警")
        eventCome("EVENT_BJ", """{"id":"A1001","title":"3号楼烟感报警","address":"3号楼2层","level":1,"collectorType":"FIRE_HOST"}""")
        val popup = screen(AlarmDialogActivity::class.java)
        assertEquals("3号楼烟感报警", dialogOf(popup).findViewById<TextView>(R.id.tv_alarm_info_title).text.toString())
        tapIn(popup, com.selmebex.dbx.R.id.tv_sure)
        screen(ChatActivity::class.java)
        // The chat was opened for the alarm id carried in the event.
        assertEquals("A1001", ImHelper.eventId)
        // no IM group of this alarm holds the user
        eventCome("EVENT_BJ", """{"id":"A1002","title":"配电房温度过高","level":2}""")
        // eventGroup never made a group for A1002, so 确定 opens no chat and only the toast below
        // results.
        tapIn(screen(AlarmDialogActivity::class.java), com.selmebex.dbx.R.id.tv_sure)
        assertTrue(toasts().contains("该报警已关闭"))

        // A drill event gets its own popup screen, which uses the same title view as the alarm
        // popup.
        eventCome("EVENT_YAYL", """{"address":"1号楼","title":"疏散演练（进行中）","createdTime":1700006000}""")
        val drill = screen(YAYLDialogActivity::class.java)
        assertEquals("疏散演练（进行中）", dialogOf(drill).findViewById<TextView>(R.id.tv_alarm_info_title).text.toString())

        // a v2 alarm also reloads the open alarms, so its popup's 确定 opens their list
        eventCome("FUNC_ALARM", """{"collectorType":3,"address":"1号楼","title":"水压异常","level":1,"createdTime":"${System.currentTimeMillis()}"}""")
        val v2 = screen(EventComeDialogActivity::class.java)
        // The reload sets FloatManager.invokeType to alarm; waiting for it keeps 确定 from being
        // tapped before the list has loaded.
        waitUntil("open alarms reloaded") { FloatManager.invokeType == "alarm" }
        tapIn(v2, com.selmebex.dbx.R.id.tv_sure)
        screen(AlarmListDialogActivity::class.java)
    }

    @Test
    fun tappedPushNotification_opensTheMainScreenAtItsTab() {
        login()
        // ext holds JSON whose data field is itself a JSON string, hence the escaped quotes; its
        // dbxtype train should select the learning page.
        val main = startMain { putExtra("title", "培训"); putExtra("ext", """{"action":"needLogin","data":"{\"dbxtype\":\"train\"}"}""") }.get()
        val home = main.supportFragmentManager.findFragmentById(R.id.home_container) as HomeTabFragment
        // Exactly one child fragment of the home tab may be visible, and it must be the learning
        // page.
        assertTrue(home.childFragmentManager.fragments.single { !it.isHidden } is LearnMainFragment)
    }

    @Test
    fun alarmGroupChat_acceptArriveHandle_thenTheSupervisorClosesIt() {
        login()
        val main = startMain().get()
        eventGroup("EVENT_BJ_A1001", "3号楼烟感报警")
        var chat = openChat(main, "3号楼烟感报警")
        // 待接警 and 1级 appear once the chat has loaded the alarm's state and level.
        waitUntil("alarm loaded") { chat.has("待接警") && chat.has("1级") }
        // Each 处理 press starts a new AlarmDialogActivity; screen() first destroys the finished
        // ones.
        val handle = { chat.press("处理"); screen(AlarmDialogActivity::class.java) }
        // The same confirm moves the alarm one stage each time: first acceptance, then arrival.
        tapIn(handle(), com.selmebex.dbx.R.id.confirm)
        waitUntil("accepted") { toasts().contains("接警成功") }
        tapIn(handle(), com.selmebex.dbx.R.id.confirm)
        waitUntil("arrived") { toasts().contains("您已到位") }
        // Handling has a second page: next reaches it, then confirm submits.
        handle().let { tapIn(it, R.id.next); tapIn(it, com.selmebex.dbx.R.id.confirm) }
        waitUntil("handled") { toasts().contains("处理完毕") }
        assertEquals(4, alarmStatus())

        // back in the chat, the supervisor (u101) closes the handled alarm
        chat = openChat(main, "3号楼烟感报警")
        // 已处理 is the chat's label for the handled alarm.
        waitUntil("handled alarm") { chat.has("已处理") }
        // As supervisor u101, the same confirm now closes the alarm.
        tapIn(handle(), com.selmebex.dbx.R.id.confirm)
        waitUntil("closed") { toasts().contains("关闭成功") }
        assertEquals(5, alarmStatus())
    }

    @Test
    fun workOrderGroupChat_acceptHandle_thenTheSupervisorClosesIt() {
        login()
        val main = startMain().get()
        // Work-order groups use an EVENT_GD_ id, where alarm groups use EVENT_BJ_.
        eventGroup("EVENT_GD_W3001", "更换烟感探测器")
        var chat = openChat(main, "更换烟感探测器")
        waitUntil("work order loaded") { chat.has("未派单") }
        val handle = { chat.press("处理"); screen(WorkOrderDialogActivity::class.java) }
        // A 未派单 order is accepted by the first confirm; no arrival step follows, unlike the alarm.
        tapIn(handle(), com.selmebex.dbx.R.id.confirm)
        waitUntil("accepted") { toasts().contains("接受工单成功") }
        handle().let { tapIn(it, R.id.next); tapIn(it, com.selmebex.dbx.R.id.confirm) }
        waitUntil("handled") { toasts().contains("处理完毕") }

        // The chat is opened again so it reloads the order's state after handling.
        chat = openChat(main, "更换烟感探测器")
        waitUntil("handled work order") { chat.has("未办结") }
        tapIn(handle(), com.selmebex.dbx.R.id.confirm)
        waitUntil("closed") { toasts().contains("处理已确认") }
        chat = openChat(main, "更换烟感探测器")
        waitUntil("closed work order") { chat.has("已办结") }
        // For an 已办结 order, 处理 still starts the dialog screen, and the chat itself finishes.
        handle()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun alarmGroupChat_turnsTheAlarmIntoADrill() {
        login()
        val main = startMain().get()
        eventGroup("EVENT_BJ_A1001", "3号楼烟感报警")
        val chat = openChat(main, "3号楼烟感报警")
        waitUntil("alarm loaded") { chat.has("待接警") }
        chat.press("转演练")
        // the one drill not open yet is picked: confirm starts it
        tapIn(screen(AlarmDialogActivity::class.java), com.selmebex.dbx.R.id.confirm)
        waitUntil("drill started") { toasts().contains("消防演练（未开启）已启动") }
        // D4001 is the drill that was started; status 1 marks it running.
        assertEquals(1, ok { koin<YAYLRepository>().getYAYLInfo("D4001") }.status)
        // The alarm moves to status 6 once it has become a drill.
        assertEquals(6, alarmStatus())
    }

    @Test
    fun historyDetail_ofAnAlarm_loadsItsPages_andAnUnknownAlarmSaysSo() {
        login()
        HistoryDetailActivity(host, "EVENT_BJ", "A1001")
        // Built straight from the recorded start, since this is the only screen started since
        // login.
        val detail = Robolectric.buildActivity(HistoryDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The web view only gets a URL after the detail request returns, so this waits for any
        // loaded URL.
        waitUntil("first page") { webViewIn(detail.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(webViewIn(detail.window.decorView)!!).lastLoadedUrl
        // The URL carries the alarm id as a query parameter; the message shows the URL on failure.
        assertTrue(url, url.contains("alarmId=A1001"))

        // A9999 is unknown to the backend, so the screen shows the error toast instead of loading
        // a page.
        HistoryDetailActivity(host, "EVENT_BJ", "A9999")
        Robolectric.buildActivity(HistoryDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil("error") { toasts().contains("获取报警详情信息失败") }
    }
}
