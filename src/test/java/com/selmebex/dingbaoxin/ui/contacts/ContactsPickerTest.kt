/*
 * Exercises the contacts tab and the contact picker under Robolectric against a local
 * BackendServer as account 1, user u101, company 1. Tests either drive MainActivity or
 * ContactsActivity through taps, touches and back presses, or call ContactsViewModel directly.
 * setUp wipes the process-wide contacts database. tearDown stops the server, logs IM out and
 * resets IMCloud, so recent contacts, sessions and groups do not carry over. Loading is
 * asynchronous throughout, so until polls each condition while advancing the main looper.
 */
package com.selmebex.dingbaoxin.ui.contacts

import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.shownText
import com.selmebex.dingbaoxin.startBackend
import com.selmebex.dingbaoxin.tapText
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import backend.BackendServer
import com.dbx.ChatActivity
import com.dbx.helper.ImHelper
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.contacts.activity.ContactsActivity
import com.selmebex.dingbaoxin.ui.contacts.activity.ContactsSearchActivity
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsTAGInfo
import com.selmebex.dingbaoxin.ui.contacts.database.AppContactsDatabase
import com.selmebex.dingbaoxin.ui.contacts.database.ContactsDataBaseHelper
import com.selmebex.dingbaoxin.ui.contacts.database.DatabaseContactsInfo
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import com.tencent.imsdk.IMCloud
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The contact picker (ContactsViewModel, ContactsActivity) against the backend stand-in, as zhangsan in company 1
 * (一号厂区: 安保部 张三, 消防部 李四).
 */
@RunWith(RobolectricTestRunner::class)
class ContactsPickerTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        loginZhangsan()
        // The saved user copies what the login stored but pins account, user id and company, so
        // the company 1 tree and IM account 1 are what every test sees.
        YmyUserManager.saveUserInfo(YmyUserManager.user.copy(accountId = 1, userId = "u101", companyId = 1))
        // the contacts database is one per process: the recent contacts that an earlier test stored go (off the main thread, as Room wants)
        Thread { AppContactsDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }.apply { start(); join() }
    }

    @After
    fun tearDown() {
        server.stop()
        ImHelper.logOut()
        IMCloud.reset()
    }

    /**
     * Polls done roughly every 40 ms, made of 20 ms of looper time and 20 ms of real sleep, for up
     * to 10 s of wall-clock time, and throws AssertionError(what) on timeout. The sleep gives
     * background loads time to post their results, and the idle runs them.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError(what)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // lets layout frames run
            Thread.sleep(20)
        }
    }

    @Test
    fun contactsTab_departmentsLeadToAPersonWhoOpensAChat_andBackClimbsUp() {
        // IMCloud is reset again so that the chat opened below is the only conversation.
        IMCloud.reset()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        val root = main.window.decorView
        tapText(root, "通讯录")
        until("no recent contacts yet") { shownText(root, "暂无最近联系人") != null }
        tapText(root, "组织架构")
        until("departments") { shownText(root, "消防部") != null }
        tapText(root, "消防部")
        until("its people") { shownText(root, "李四") != null }
        tapText(root, "李四")
        // Tapping a person starts ChatActivity with exactly one IMCloud conversation titled with
        // their name. It also stores them as a recent contact in the background, hence the polling
        // read of the database next.
        assertEquals(ChatActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals("李四", IMCloud.conversations().single().title)
        until("kept as a recent contact") { runBlocking { ContactsDataBaseHelper.getAllLatelyList() }.any { it.userName == "李四" } }
        // back from the chat: the main screen resumes and refreshes the tab
        home.pause().stop().restart().start().resume()

        // back climbs to the company, then to the recent list (now holding 李四), then leaves
        main.onBackPressed()
        // Each back press climbs one level: from the department's people to the company, then from
        // the company to the recent list. Only from the top does back finish MainActivity.
        until("the company") { shownText(root, "安保部") != null }
        main.onBackPressed()
        // The recent row counts only once laid out with a non-zero height and once the empty-list
        // text is gone.
        until("recent list") { shownText(root, "李四")?.let { it.height > 0 } == true && shownText(root, "暂无最近联系人") == null }
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun contactsTab_aFingerOnTheSearchFieldOpensTheSearch() {
        IMCloud.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.window.decorView
        tapText(root, "通讯录")
        // The tap needs real coordinates, so the test waits until de_title is shown with a height.
        until("the search field laid out") { main.findViewById<View>(R.id.de_title)?.let { it.isShown && it.height > 0 } == true }
        val field = main.findViewById<View>(R.id.de_title)
        // The field's centre in window coordinates is its location plus half its width and height.
        // A down there and an up 50 ms later, sent through the decor view, reach the field as a
        // finger would instead of through performClick.
        val at = IntArray(2).also { field.getLocationInWindow(it) }
        val x = at[0] + field.width / 2f
        val y = at[1] + field.height / 2f
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Safe calls here make a missing start fail the equality rather than throw.
        assertEquals(ContactsSearchActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun contactsLoadTheCompanyTree_recentOnesGroupByPinyin_searchAndSelectModes() {
        runBlocking {
            // Two recent contacts for owner 1 are stored directly, before the view model loads.
            AppContactsDatabase.getInstance(RuntimeEnvironment.getApplication()).contactsLatelyDao().insertPersonList(mutableListOf(
                DatabaseContactsInfo("u101", 1, "张三", ownerId = 1), DatabaseContactsInfo("u102", 2, "李四", ownerId = 1)))
        }
        val vm = ContactsViewModel(GlobalContext.get().get())
        var loaded = false
        // loaded is set once a state asking for a list refresh arrives, which marks the end of
        // initDataList's asynchronous load.
        vm.uiListState.observeOneOffForever { if (it.needRefreshList) loaded = true }
        vm.initDataList(emptyList(), false)
        until("contacts loaded") { loaded }
        val root = vm.dataList[0]
        assertEquals("一号厂区", root.name)
        assertEquals(listOf("安保部", "消防部"), root.sub_sectors!!.map { it.name })
        // Recent contacts come grouped under pinyin initial tags in tag order, each tag followed
        // by its people: L and its person before Z and its person.
        assertEquals(listOf("L", "李四", "Z", "张三"), vm.mShowLatelyListData.map { if (it is ContactsTAGInfo) it.tag else (it as ContactsPersonInfo).userName })

        val found = vm.searchPersonByName("李")
        assertEquals(listOf("李四"), found.map { it.userName })
        // A hit's department path joins the company and department names with a slash.
        assertEquals("一号厂区/消防部", found[0].departmentPath)
        assertEquals(emptyList<ContactsPersonInfo>(), vm.searchPersonByName("王"))

        vm.addPerson(found[0])
        // After one addPerson the confirm label shows a count of 1.
        assertEquals("确定（1）", vm.confirmStr.get())
        // In typeC2C mode, adding a person confirms the selection at once, and the uiState
        // observer sees selectedConfirm.
        vm.setSelectType(ContactsViewModel.typeC2C)
        var confirmed = false
        vm.uiState.observeOneOffForever { if (it.selectedConfirm) confirmed = true }
        vm.addPerson(vm.searchPersonByName("张")[0])
        assertTrue(confirmed)
    }

    @Test
    fun pickerFromAGroupChat_locksItsMembersByImAccount_andAddsThePickedPersonToTheGroup() {
        IMCloud.reset()
        ImHelper.login("1")
        shadowOf(Looper.getMainLooper()).idle()
        // The group holds only IM account 1, matching the member list handed to the picker below.
        IMCloud.createGroup("GROUP_NORMAL_1", "值班群", "1", listOf("1"))
        ImHelper.currentConversationId = "group_GROUP_NORMAL_1"

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The picker opens for a group with request code 10001 and the existing IM accounts. Those
        // members load locked, with cantChange set.
        ContactsActivity.activityInvokeFromIM(host, 10001, ContactsViewModel.typeGroup, arrayListOf("1"))
        val picker = Robolectric.buildActivity(ContactsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val vm = picker.mViewModel
        until("contacts loaded") { vm.searchPersonByName("张").isNotEmpty() }
        assertTrue(vm.searchPersonByName("张")[0].cantChange)

        vm.addPerson(vm.searchPersonByName("李")[0])
        vm.confirmSelected()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming adds account 2 to the group after account 1. It returns RESULT_OK with only
        // the newly picked people in the data extra.
        assertEquals(listOf("1", "2"), IMCloud.getGroup("GROUP_NORMAL_1")!!.members.toList())
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        @Suppress("UNCHECKED_CAST")
        val data = shadowOf(picker).resultIntent.getSerializableExtra("data") as ArrayList<ContactsPersonInfo>
        assertEquals(listOf("李四"), data.map { it.userName })
    }

    @Test
    fun pickerFromLisisGroupChat_showsHisLockedDepartmentSelected_andSearchSelectAllLeavesHimOut() {
        // Saving account 2 as u102 makes the picker load from the second user's side.
        YmyUserManager.saveUserInfo(YmyUserManager.user.copy(accountId = 2, userId = "u102"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // his group's 加人: he is its only member (消防部), 安保部 comes first and has nobody picked
        ContactsActivity.activityInvokeFromIM(host, 10001, ContactsViewModel.typeGroup, arrayListOf("2"))
        val picker = Robolectric.buildActivity(ContactsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val vm = picker.mViewModel
        until("contacts loaded") { vm.searchPersonByName("李").isNotEmpty() }
        // The department holding the locked member is marked selected; the other department is
        // not.
        assertEquals(listOf("安保部" to false, "消防部" to true), vm.dataList[0].sub_sectors!!.map { it.name to it.selected })

        // Typing into de_title and sending IME_ACTION_DONE runs the search. Select-all over the
        // hits leaves the locked person out, so the label stays without a count.
        picker.findViewById<EditText>(R.id.de_title).apply { setText("李"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        until("search hits") { vm.searchResult?.isNotEmpty() == true }
        picker.findViewById<View>(R.id.tv_all_selected).performClick()
        assertEquals("确定", vm.confirmStr.get())
    }
}
