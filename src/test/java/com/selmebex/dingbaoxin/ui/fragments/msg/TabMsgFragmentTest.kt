package com.selmebex.dingbaoxin.ui.fragments.msg

import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dbx.ChatActivity
import com.dbx.helper.ImHelper
import com.selmebex.core.HttpResult
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.net.repository.IMNoticeRepository
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(s: String, time: Long) = MessageUpload(msgTimeStamp = time, textContent = MessageUpload.TextContent(s))

    @Test
    fun messageTabListsTheConversationsWithUnreadCounts_andOpensOne() {
        YmyUserManager.saveUserInfo(UserInfo(accountId = 1, companyId = 1, companies = mutableListOf(CompanyInfo(1), CompanyInfo(2))))
        IMCloud.reset()
        ImHelper.login("1")
        idle()
        // newest first
        IMCloud.createGroup("EVENT_XJ_5", "巡检群", "1", listOf("1", "2"))
        IMCloud.receive("2", "1", false, text("在吗", 1000))
        IMCloud.receive("2", "1", false, text("回个话", 2000))
        IMCloud.receive("2", "EVENT_XJ_5", true, text("到了", 3000))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TabMsgFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val rows = tab.requireView().findViewById<ConversationLayout>(R.id.conversation_layout).let { layout ->
            (layout.getChildAt(0) as android.view.ViewGroup).let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }
        }
        assertEquals(listOf("巡检群 (1)", "2 (2)"), rows.map { it.text.toString() })
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.tv_switch_company_dot).visibility)

        rows[1].performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        tab.onRefresh()
        val list = tab.requireView().findViewById<ConversationLayout>(R.id.conversation_layout).getChildAt(0) as android.view.ViewGroup
        assertEquals("2", (list.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun noticeCounts_comeFromTheServerForTheUsersCompany() {
        val server = startBackend()
        try {
            val login = loginZhangsan()
            assertTrue(login is HttpResult.Success)
            YmyUserManager.saveUserInfo(YmyUserManager.user.copy(accountId = 1, companyId = 1))
            val notices = GlobalContext.get().get<IMNoticeRepository>()
            assertEquals(2, (runBlocking { notices.getUnreadNoticeCount() } as HttpResult.Success).data.unread_count)
            assertTrue((runBlocking { notices.getTrainTaskCount() } as HttpResult.Success).data.count > 0)
        } finally {
            server.stop()
        }
    }
}
