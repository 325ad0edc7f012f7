/*
 * Robolectric tests drive ImHelper to open ChatActivity and check what a user sees, reading
 * visible TextView texts and Button labels from the whole view tree. Calls ImHelper makes back
 * into the app go to a dynamic proxy of DBXSendReq, which records each method name with its
 * arguments so tests can assert on them. IMCloud is reset around each test, and user 1 logs in
 * before it. The tests cover one-to-one chat, returning to a covered chat, event and drill group
 * bars, a function channel, and joining a group through a local backend.
 */
package com.dbx

import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.EditText
import android.widget.TextView
import com.dbx.helper.ImHelper
import com.selmebex.dingbaoxin.manager.IMManager
import com.selmebex.dingbaoxin.net.ok3.DBXRetrofitClient
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.client.UserServiceClient
import com.selmebex.dingbaoxin.net.repository.IMRepository
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.FunctionBtnData
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/**
 * The chat screen as ImHelper opens it (account "1" = zhangsan logged in to the IM stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /**
     * Every DBXSendReq call in order, as method name and argument list. Tests clear it to look
     * only at calls after a given point.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * args is null for methods with no parameters, hence orEmpty. Boolean methods answer false and
     * all others null.
     */
    private val req = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImHelper.DBXSendReq::class.java)) { _, m, args ->
        calls.add(m.name to args.orEmpty().toList())
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as ImHelper.DBXSendReq
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Clears any IM state left by an earlier test.
        IMCloud.reset()
        ImHelper.setDBXSendReq(req)
        // Logs in account 1, and idle runs the main-thread work posted by the login before the
        // test starts.
        ImHelper.login("1")
        idle()
        // With checkActivities(true), starting an activity the manifest does not declare fails.
        shadowOf(app).checkActivities(true)
    }

    @After
    fun logOut() {
        ImHelper.logOut()
        IMCloud.reset()
    }

    /**
     * Runs the main-looper tasks that are due now. Tests call it after work posted to the main
     * thread.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(s: String) = MessageUpload(textContent = MessageUpload.TextContent(s))

    /** The chat screen ImHelper asked for, started with its intent. */
    private fun openedChat(): Activity {
        // nextStartedActivity removes the intent from the queue, so each call sees the next
        // activity started.
        val intent: Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no chat opened")
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start, post-create, resume and visible, so the view tree exists
        // before texts are read.
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first, with each view before its children.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
    private inline fun <reified T : View> Activity.views(): List<T> = all(window.decorView).filterIsInstance<T>()

    /**
     * Only a view's own visibility counts, so a VISIBLE child of a hidden parent is still
     * included.
     */
    private fun Activity.texts() = views<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    /**
     * first throws NoSuchElementException when no button has this label, which fails the test.
     */
    private fun Activity.button(name: String) = views<Button>().first { it.text == name }

    @Test
    fun c2cChatShowsTheMessages_sendsText_andReadingClearsTheUnreadCount() {
        // A text that arrives before any chat is open is reported as one unread.
        IMCloud.receive("2", "1", false, text("在吗"))
        assertEquals("getUnreadNum" to listOf(1), calls.last { it.first == "getUnreadNum" })

        ImHelper.startC2CConversation("2")
        val chat = openedChat()
        assertTrue(chat.texts().contains("2: 在吗"))
        // Opening the chat reports the count as read, down to 0.
        assertEquals("getUnreadNum" to listOf(0), calls.last { it.first == "getUnreadNum" })

        chat.views<EditText>().single().setText("收到")
        chat.button("发送").performClick()
        // Cleared so the checks below see only the calls caused by the reply that arrives while
        // the chat is open.
        calls.clear()
        IMCloud.receive("2", "1", false, text("好"))
        assertTrue(chat.texts().containsAll(listOf("1: 收到", "2: 好")))
        // A message that arrives in the open chat gives no notification and adds no unread.
        assertFalse(calls.any { it.first == "showNotification" })
        assertEquals(0, IMCloud.totalUnread())

        // the peer's side: the text came in unread
        IMCloud.logout()
        // The login callback is ignored, and idle lets the login finish before conversations are
        // read.
        IMCloud.login("2") { _, _ -> }
        idle()
        val peer = IMCloud.conversations().single()
        assertEquals(listOf("在吗", "收到", "好"), peer.messages.map { it.body.summary() })
        // Of the three messages, only 收到 came from 1, so 2 has one unread.
        assertEquals(1, peer.unread)
    }

    @Test
    fun backFromAChatOpenedOverAnother_theFirstChatShowsItsNewMessagesWithoutANotification() {
        ImHelper.startC2CConversation("2")
        // Chat a is built from the first start's intent, and pausing it mirrors another activity
        // starting on top.
        val a = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        a.pause()
        ImHelper.startC2CConversation("3")
        val b = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // a is stopped only after b is up, the real order when one activity covers another.
        a.stop()
        // back: the chat on top pauses, the first one comes back, then the top one goes
        b.pause(); a.restart().resume(); b.stop().destroy()

        // Only calls made after a is back in front count.
        calls.clear()
        IMCloud.receive("2", "1", false, text("在吗"))
        // The returned chat must show a message from 2 while it is in front, with no notification.
        assertTrue(a.get().texts().contains("2: 在吗"))
        assertFalse(calls.any { it.first == "showNotification" })
    }

    @Test
    fun eventGroupChatShowsTheEventBarAndTheButtonsOfItsType_andClosesWithTheEvent() {
        // The group id carries the EVENT_BJ prefix; setTitleData is then given that prefix and the
        // rest of the id, 42.
        IMCloud.createGroup("EVENT_BJ_42", "报警群", "1", listOf("1", "2"))
        ImHelper.startGroupConversation("EVENT_BJ_42", "3号楼报警", null)
        val chat = openedChat()
        // Title data arrives after the chat opens. The bar then shows the title passed to
        // startGroupConversation together with the values given here.
        ImHelper.setTitleData("EVENT_BJ", "42", 2, 2, "10分钟", 0)
        assertTrue(chat.texts().containsAll(listOf("3号楼报警", "已接警", "2级", "10分钟")))
        // An event chat asks for no bottom function bar.
        assertFalse(calls.any { it.first == "getBottomFunctionBarData" })

        // Each button press yields one callback, checked below in press order with its arguments.
        chat.button("转演练").performClick()
        chat.button("处理").performClick()
        chat.button("加人").performClick()
        // goGetPerson receives 2 and the member list given to createGroup.
        assertEquals(
            listOf("goToEventWebActivity" to listOf("alarm_yanLian", "42"), "sendHandleEventAction" to listOf("42"),
                "goGetPerson" to listOf(2, arrayListOf("1", "2"))),
            calls.takeLast(3)
        )

        ImHelper.closeCurrentEventChat()
        assertTrue(chat.isFinishing)
        assertEquals("", ImHelper.groupId)
    }

    @Test
    fun drillChatRunsItsTimer_andAFunctionChannelHasItsBar() {
        IMCloud.createGroup("EVENT_YAYL_7", "演练群", "1", listOf("1"))
        ImHelper.startGroupConversation("EVENT_YAYL_7", "疏散演练", null)
        val drill = openedChat()
        // The start time is 65 s ago, so the chronometer reads 01:05 or a little more, hence the
        // 01:0 prefix.
        ImHelper.setTitleData("EVENT_YAYL", "7", 1, 0, "2024-01-12 14:00", System.currentTimeMillis() - 65_000)
        assertTrue(drill.texts().containsAll(listOf("进行中", "2024-01-12 14:00")))
        assertTrue(drill.views<Chronometer>().single().text.startsWith("01:0"))
        // The button shown on the EVENT_BJ chat is absent from a drill chat.
        assertFalse(drill.views<Button>().any { it.text == "转演练" })

        // A FUNC_ group asks for its bottom bar on opening, keyed by the group id.
        IMCloud.createGroup("FUNC_TRAIN_3", "培训", "1", listOf("1"))
        ImHelper.startGroupConversation("FUNC_TRAIN_3", "培训", null)
        val train = openedChat()
        assertEquals("getBottomFunctionBarData" to listOf("FUNC_TRAIN_3"), calls.last())
        // The bar's buttons come from the app through refreshBottomFunctionBar. 扫码 appears without
        // being passed in.
        ImHelper.refreshBottomFunctionBar(arrayListOf(FunctionBtnData().apply { text = "今日培训"; url = "https://h5.example/train" }))
        train.button("今日培训").performClick()
        train.button("扫码").performClick()
        assertEquals(listOf("goToWebActivity" to listOf("https://h5.example/train"), "startScanning" to emptyList()), calls.takeLast(2))
        // Event-handling buttons do not appear on a function channel.
        assertFalse(train.views<Button>().any { it.text == "处理" })
    }

    @Test
    fun joiningAGroupThroughTheServerPutsTheUserInTheImGroupAndOpensIt() {
        // startBackend runs a local server, and the finally block stops it even when an assertion
        // fails.
        val server = startBackend()
        try {
            loginZhangsan()
            var joined: Boolean? = null
            ImHelper.startGroupConversation("EVENT_BJ_A1001", "", object : ImHelper.JoinGroupListener {
                override fun onResult(result: Boolean) { joined = result }
            })
            // The listener has already answered false by the time startGroupConversation returns.
            assertEquals(false, joined)

            // as the web page's dbxGotoGroup does it
            val manager = IMManager(IMRepository(DBXRetrofitClient.getService(UserServiceClient::class.java, AppBaseServiceClient.DBX_JAVA_BASE_URL)))
            // An unknown group first, then a real one: the first must end in a toast, the second
            // in an opened chat.
            manager.joinIMGroup("grp-nope", "u102")
            manager.joinIMGroup("EVENT_BJ_A1001", "u102")
            // Waits up to 10 s, running the main looper every 20 ms, until both a started activity
            // and a toast exist.
            val end = System.currentTimeMillis() + 10_000
            // the two replies come in either order
            while ((shadowOf(app).peekNextStartedActivity() == null || ShadowToast.getTextOfLatestToast() == null) && System.currentTimeMillis() < end) {
                idle(); Thread.sleep(20)
            }
            assertEquals("群组不存在", ShadowToast.getTextOfLatestToast())
            assertTrue(openedChat().texts().contains("3号楼烟感报警"))
            // The join also puts user 1 among the IM group's members.
            assertTrue("1" in IMCloud.getGroup("EVENT_BJ_A1001")!!.members)
        } finally {
            server.stop()
        }
    }
}
