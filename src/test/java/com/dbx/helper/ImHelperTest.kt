/*
 * Checks how ImHelper passes the events of IMCloud, which the tests drive directly, on to the
 * host. Each IMCloud event here is a login, a kick, a group, a member or a received message. The
 * host is a DBXSendReq proxy that records every call in order. Before each test IMCloud is reset,
 * user "100" logs in, the recorder is installed and the main looper is drained, so callbacks
 * posted during login have run before any assert. After each test the user logs out and IMCloud is
 * reset again, so no group or session carries into the next test.
 */
package com.dbx.helper

import android.os.Looper
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ImHelperTest {

    // every DBXSendReq call the host gets, by method name and arguments
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * args is null for a method with no parameters, hence orEmpty before it is stored.
     */
    private val req = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImHelper.DBXSendReq::class.java)) { _, m, args ->
        calls.add(m.name to args.orEmpty().toList())
        // A proxy that returns null for a primitive boolean return type throws
        // NullPointerException on unboxing, so such methods answer false and every other method
        // answers null.
        if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as ImHelper.DBXSendReq

    @Before
    fun logIn() {
        IMCloud.reset()
        ImHelper.login("100")
        ImHelper.setDBXSendReq(req)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun logOut() {
        ImHelper.logOut()
        IMCloud.reset()
    }

    private fun text(s: String) = MessageUpload(textContent = MessageUpload.TextContent(s))

    @Test
    fun loginReportsSuccessAndBeingKickedLogsOut() {
        assertTrue(calls.contains("loginStatus" to listOf(1)))
        // The test expects a forced offline to end with logoutStatus(1002) as the very last host
        // call.
        IMCloud.kickOffline()
        assertEquals("logoutStatus" to listOf(1002), calls.last())
    }

    @Test
    fun eventGroupOpensOnlyForMembersAndLoadsItsEvent() {
        // The id is expected to split at its last underscore: "EVENT_BJ_42" gives event_type
        // "EVENT_BJ" and eventId "42", and the owner argument "7" becomes mCompanyId. Only "200"
        // is a member, so "100" is refused at first.
        IMCloud.createGroup("EVENT_BJ_42", "报警", "7", listOf("200"))
        var joined: Boolean? = null
        val listener = object : ImHelper.JoinGroupListener {
            override fun onResult(result: Boolean) { joined = result }
        }
        ImHelper.startGroupConversation("EVENT_BJ_42", "", listener)
        assertEquals(false, joined)
        IMCloud.addGroupMember("EVENT_BJ_42", "100")
        ImHelper.startGroupConversation("EVENT_BJ_42", "", listener)
        assertEquals(true, joined)
        assertEquals(listOf("EVENT_BJ_42", "42", "EVENT_BJ", "7"), listOf(ImHelper.groupId, ImHelper.eventId, ImHelper.event_type, ImHelper.mCompanyId))
        assertTrue(calls.contains("getEventInfo" to listOf("42")))
        // For an event group the test expects getEventInfo with the id to be called, and
        // getBottomFunctionBarData never to be called.
        assertFalse(calls.any { it.first == "getBottomFunctionBarData" })
    }

    @Test
    fun eventComingMessagesGoToTheHost_andAFunctionChannelsOnesRefreshItsEvents() {
        fun custom(data: String) = MessageUpload(msgType = "CUSTOM", customContent = MessageUpload.CustomContent(data))
        IMCloud.receive("server", "100", false, custom("""{"type":"EVENT_BJ","data":{"id":"A1"}}"""))
        IMCloud.receive("server", "100", false, custom("""{"type":"FUNC_ALARM","data":{"title":"水压异常"}}"""))
        IMCloud.receive("server", "100", false, custom("not json"))
        // Only these two methods are kept, so notification and unread-count calls from the same
        // messages don't disturb the expected order.
        val events = calls.filter { it.first in setOf("showAlarmDialog", "refreshEventInfo") }
        // EVENT_BJ hands its data object on as raw JSON text. FUNC_ALARM first triggers
        // refreshEventInfo and then the dialog. The "not json" payload produces neither call.
        assertEquals(listOf("showAlarmDialog" to listOf("EVENT_BJ", """{"id":"A1"}"""), "refreshEventInfo" to listOf("FUNC_ALARM"),
            "showAlarmDialog" to listOf("FUNC_ALARM", """{"title":"水压异常"}""")), events)
    }

    @Test
    fun incomingMessageNotifiesAndCountsUnlessItsGroupTypeIsMuted() {
        IMCloud.createGroup("EVENT_XJ_5", "巡检", "7", listOf("100", "200"))
        IMCloud.receive("200", "EVENT_XJ_5", true, text("到了"))
        assertTrue(calls.any { it.first == "showNotification" && it.second.take(2) == listOf("巡检", "到了") })
        assertTrue(calls.contains("getUnreadNum" to listOf(1)))
        // Cleared so the checks below see only what happens after the mute.
        calls.clear()
        // Muting is keyed by the group-type prefix "EVENT_XJ", not by the full id "EVENT_XJ_5". It
        // stops the notification, yet the unread total still rises from 1 to 2.
        ImHelper.changeGroupChatState("EVENT_XJ", false)
        IMCloud.receive("200", "EVENT_XJ_5", true, text("处理完了"))
        assertFalse(calls.any { it.first == "showNotification" })
        assertTrue(calls.contains("getUnreadNum" to listOf(2)))
    }
}
