/*
 * Exercises the drill screens under Robolectric against a running server. Each test logs in, then
 * loads drill D4002 into the Koin-provided YAYLToImManager or opens the drill's group chat, and
 * waits until that state has arrived. It then builds the dialog activity from the intent that the
 * starter queued. Assertions check the UI (the latest dialog's views and toasts) and also the
 * server's copy of the drill, read through YAYLRepository, so a click only passes if it was
 * stored. Loads are asynchronous, so each check that follows an action goes through waitUntil.
 */
package com.selmebex.dingbaoxin.event

import android.widget.TextView
import com.selmebex.dingbaoxin.R
import androidx.recyclerview.widget.RecyclerView
import com.selmebex.core.bean.YAYLAlarmInfo
import com.selmebex.dingbaoxin.event.yayl.YAYLDialogActivity
import com.selmebex.dingbaoxin.event.yayl.YAYLNoMissionActivity
import com.selmebex.dingbaoxin.manager.AlarmComingDialogHelper
import com.selmebex.dingbaoxin.event.yayl.YAYLTaskDialogActivity
import com.selmebex.dingbaoxin.manager.YAYLToImManager
import com.selmebex.dingbaoxin.net.repository.YAYLRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J13 drill dialogs (accept and arrive from the drill's group chat, alarm-come popup, finish), J14 drill without mission (the supervisor closes the drill) and J15 drill task list (tasks need accept and arrival first). */
@RunWith(RobolectricTestRunner::class)
class DrillDialogsTest : BackendScreenTest() {

    @Test
    fun drillWithoutMission_supervisorClosesTheRunningDrill() {
        login()
        val manager = koin<YAYLToImManager>()
        // The load is asynchronous. The id check below tells the test that the manager holds D4002
        // before any dialog is opened.
        manager.setYAYLIdAndGetYAYLInfo("D4002")
        waitUntil("drill info") { manager.mYAYLInfo.id == "D4002" }

        val app = RuntimeEnvironment.getApplication()
        // invokeAction only queues the start intent, and Robolectric does not launch it. The next
        // line pops that intent from the application's shadow and builds the activity from it.
        YAYLNoMissionActivity.invokeAction(host)
        Robolectric.buildActivity(YAYLNoMissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The close confirmation is the most recent dialog, and its confirm view sends the close.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm).performClick()
        waitUntil("closed") { toasts().contains("关闭成功") }
        // The toast alone does not prove the close was stored. The server's drill must also read
        // status 4, which is the value this test expects after closing.
        assertEquals(4, ok { koin<YAYLRepository>().getYAYLInfo("D4002") }.status)
    }

    @Test
    fun drillTasks_needAcceptAndArrival_thenConfirmOnce() {
        login()
        val manager = koin<YAYLToImManager>()
        manager.setYAYLIdAndGetYAYLInfo("D4002")
        // The tap helper below needs the user's task row, so the wait also requires a non-empty
        // task list, not just the drill id.
        waitUntil("drill tasks") { manager.mYAYLInfo.id == "D4002" && manager.mYAYLTaskItemInfo.isNotEmpty() }

        val app = RuntimeEnvironment.getApplication()
        YAYLTaskDialogActivity.start(host, null)
        Robolectric.buildActivity(YAYLTaskDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // RecyclerView lays out rows later, so a view holder at position 0 is awaited before rowAt
        // is used on the list.
        waitUntil("task dialog") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView2)?.findViewHolderForAdapterPosition(0) != null }
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView2)
        // rows: the default accept and arrive rows, then the user's task
        val tap = { row: Int -> rowAt(rv, row).findViewById<TextView>(R.id.tv_confirm).performClick() }
        // Row 2 is the user's task. Tapping it before accepting is refused, and the exact list
        // also shows that nothing else has toasted yet.
        tap(2)
        assertEquals(listOf("您还没有接警"), toasts())

        // each success makes the dialog reload the drill, which sets the status again: wait for that reload to land
        manager.acceptYAYL()
        waitUntil("accepted") { YAYLToImManager.mStatusToUser == 1 && manager.mYAYLInfo.statusToUser == 1 }
        manager.acceptYAYLArrived()
        waitUntil("arrived") { YAYLToImManager.mStatusToUser == 2 && manager.mYAYLInfo.statusToUser == 2 }
        // Row 0 is the accept row. After accepting, tapping it again only reports the existing
        // state, which is why the last toast is checked.
        tap(0)
        assertEquals("您已接警", toasts().last())
        tap(2)
        // With accept and arrival done, the task tap goes through. The server's task list is
        // polled until one entry has status 3.
        waitUntil("task confirmed") { ok { koin<YAYLRepository>().getYAYLTaskByUser("D4002") }.any { it.asJsonObject["status"].asInt == 3 } }
    }

    @Test
    fun drillGroupChat_acceptThenArrive() {
        login()
        val main = startMain().get()
        // The group id carries the drill id D4002 after the EVENT_YAYL_ prefix, and the chat is
        // found by the group's name.
        eventGroup("EVENT_YAYL_D4002", "疏散演练（进行中）")
        val chat = openChat(main, "疏散演练（进行中）")
        // the supervisor (u101) may also end the drill
        waitUntil("drill loaded") { viewWithText(chat.window.decorView, "进行中") != null && viewWithText(chat.window.decorView, "演练完成") != null }
        // Each tap on the handle view starts a fresh YAYLDialogActivity, so this is a lambda. The
        // first confirm accepts the drill and the second reports arrival.
        val handle = { viewWithText(chat.window.decorView, "处理")!!.performClick(); screen(YAYLDialogActivity::class.java) }
        tapIn(handle(), com.selmebex.dbx.R.id.confirm)
        waitUntil("accepted") { toasts().contains("接警成功") }
        tapIn(handle(), com.selmebex.dbx.R.id.confirm)
        waitUntil("arrived") { toasts().contains("已到位") }
        // After arrival the test expects the server's statusToUser for D4002 to be 2.
        assertEquals(2, ok { koin<YAYLRepository>().getYAYLInfo("D4002") }.statusToUser)
    }

    @Test
    fun drillDialogs_alarmPopupShowsTheDrill_andFinishEndsIt() {
        login()
        val manager = koin<YAYLToImManager>()
        manager.setYAYLIdAndGetYAYLInfo("D4002")
        waitUntil("drill info") { manager.mYAYLInfo.id == "D4002" }
        // The statement only reads host, for its getter's side effect. This makes host exist
        // before the helper runs, because the dialog's start intent is then popped from host's
        // shadow.
        host
        AlarmComingDialogHelper.showYAYLAlarmDialog(YAYLAlarmInfo("1号楼", "疏散演练（进行中）", 1700006000))
        Robolectric.buildActivity(YAYLDialogActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The dialog's title view must show the second argument given to YAYLAlarmInfo.
        assertEquals("疏散演练（进行中）", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_alarm_info_title).text.toString())

        // invokeFinish starts YAYLDialogActivity again from host. The confirm view here comes from
        // com.selmebex.dbx.R, not the app's R.
        YAYLDialogActivity.invokeFinish(host)
        Robolectric.buildActivity(YAYLDialogActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.selmebex.dbx.R.id.confirm).performClick()
        waitUntil("drill ended") { toasts().contains("演练已结束") }
        assertEquals(4, ok { koin<YAYLRepository>().getYAYLInfo("D4002") }.status)
    }
}
