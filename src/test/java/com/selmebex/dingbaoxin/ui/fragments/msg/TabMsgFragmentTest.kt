/*
 * Checks MainActivity's message tab and the notice counts against a BackendServer that each test
 * starts and stops in a finally block, after signing in through loginZhangsan. Conversations are
 * produced with IMCloud.receive from MessageUpload text messages. The tab is read back through the
 * conversation adapter's binding on the RecyclerView's rows. The @After hook logs IM out and
 * resets IMCloud so no conversation outlives a test.
 */
package com.selmebex.dingbaoxin.ui.fragments.msg

import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.shownText
import com.selmebex.dingbaoxin.startBackend
import com.selmebex.dingbaoxin.tapText
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.waitFor
import android.view.View
import com.dbx.ChatActivity
import com.dbx.helper.ImHelper
import com.selmebex.core.HttpResult
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.net.repository.IMNoticeRepository
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.databinding.ConversationAdapterBinding
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabMsgFragmentTest {

    @After
    fun logOut() {
        ImHelper.logOut()
        IMCloud.reset()
    }

    /**
     * Builds a text message with the given content and timestamp. The timestamps decide row order
     * and which text a row shows as its last message.
     */
    private fun text(s: String, time: Long) = MessageUpload(msgTimeStamp = time, textContent = MessageUpload.TextContent(s))

    @Test
    fun messageTab_showsTitleSwitchAndCompanyFunctions_anEmptyState_thenNamedConversations() {
        IMCloud.reset()
        val server = startBackend()
        try {
            loginZhangsan()
            // Saving two companies is what makes the switch dot appear, as asserted below.
            YmyUserManager.saveUserInfo(YmyUserManager.user.copy(accountId = 1, companyId = 1, companies = mutableListOf(CompanyInfo(1), CompanyInfo(2))))
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = main.window.decorView
            // Each call takes and removes the next started activity, so every use checks what the
            // tap just before it started.
            val started = { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            // a new account: the title, the company switch (a dot: two companies), company 1's functions, no chats yet
            waitFor("company functions") { shownText(root, "告警中心") != null && shownText(root, "巡检") != null }
            assertTrue(shownText(main.findViewById(R.id.conversation_title), "消息") != null)
            assertTrue(main.findViewById<View>(R.id.tv_switch_company_dot).isShown)
            assertTrue(shownText(root, "暂无消息") != null)
            tapText(root, "切换企业")
            assertEquals(MainActivity.ACTION_TO_SWITCH, started().getStringExtra("action"))
            tapText(root, "告警中心")
            // The alarm centre entry opens a web page whose URL is the server's base URL plus
            // h5/alarm, passed as Url inside a Bundle extra named Bundle.
            assertEquals(server.url + "h5/alarm", started().getBundleExtra("Bundle")!!.getString("Url"))

            // messages come in: rows named by the sender or group, newest first, with unread counts
            IMCloud.createGroup("EVENT_XJ_5", "巡检群", "1", listOf("1", "2"))
            // Two direct messages from account 2 and one group message arrive. The group's later
            // timestamp 3000 puts it first, and the direct chat shows 2 unread with its later
            // text, timestamp 2000.
            IMCloud.receive("2", "1", false, text("在吗", 1000))
            IMCloud.receive("2", "1", false, text("回个话", 2000))
            IMCloud.receive("2", "EVENT_XJ_5", true, text("到了", 3000))
            waitFor("rows") { shownText(root, "李四") != null && shownText(root, "暂无消息") == null }
            val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.conversation_list)
            // Rows are read in on-screen order from the RecyclerView's laid-out children, each
            // bound to the adapter's layout to reach its views.
            val rows = (0 until list.childCount).map { ConversationAdapterBinding.bind(list.getChildAt(it)) }
            assertEquals(listOf("巡检群" to "1", "李四" to "2"), rows.map { it.conversationTitle.text.toString() to it.conversationUnread.text.toString() })
            assertEquals("回个话", rows[1].conversationLastMsg.text.toString())

            tapText(root, "李四")
            assertEquals(ChatActivity::class.java.name, started().component!!.className)
            // Opening the chat marks it read, so that row's unread count is hidden.
            waitFor("read") { !rows[1].conversationUnread.isShown }
        } finally {
            server.stop()
        }
    }

    @Test
    fun noticeCounts_comeFromTheServerForTheUsersCompany() {
        val server = startBackend()
        try {
            val login = loginZhangsan()
            assertTrue(login is HttpResult.Success)
            YmyUserManager.saveUserInfo(YmyUserManager.user.copy(accountId = 1, companyId = 1))
            val notices = GlobalContext.get().get<IMNoticeRepository>()
            // Both counts come from the server for the saved company 1: 2 unread notices and a
            // positive training task count.
            assertEquals(2, (runBlocking { notices.getUnreadNoticeCount() } as HttpResult.Success).data.unread_count)
            assertTrue((runBlocking { notices.getTrainTaskCount() } as HttpResult.Success).data.count > 0)
        } finally {
            server.stop()
        }
    }
}
