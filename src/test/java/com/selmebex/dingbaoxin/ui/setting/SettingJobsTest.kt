/*
 * Exercises the account and settings screens with Robolectric against a local backend server
 * started for each test. logIn signs zhangsan in and overwrites the saved user with a fixed
 * profile in companies 1 and 2. openMine starts MainActivity on its mine tab, and openSettings
 * follows the mine list into SettingActivity. Pages inside SettingActivity are reached through its
 * navigation host, and tap waits a second before each click because those pages drop quick
 * repeats. Results are checked in toasts, started intents, YmyUserManager's saved user, the
 * server's tables, the notification manager and IMCloud's state.
 */
package com.selmebex.dingbaoxin.ui.setting

import com.selmebex.dingbaoxin.waitFor
import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import com.selmebex.dingbaoxin.tapText
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dbx.helper.ImHelper
import com.kyleduo.switchbutton.SwitchButton
import com.lcw.library.imagepicker.activity.ImagePickerActivity
import com.selmebex.core.HttpResult
import com.selmebex.core.utils.MD5Utils
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.push.NotificationSetting
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.SplashActivity
import com.selmebex.dingbaoxin.ui.fragments.HomeTabFragment
import com.selmebex.dingbaoxin.ui.fragments.mine.TabMineV2Fragment
import com.selmebex.dingbaoxin.ui.login.activity.LoginActivity
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import com.selmebex.dingbaoxin.ui.setting.activity.MineActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingAboutV2Activity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingCompanyActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingHostActivity
import com.selmebex.dingbaoxin.ui.setting.activity.TestActivity
import com.selmebex.dingbaoxin.ui.setting.fragment.SettingAboutFragment
import com.selmebex.dingbaoxin.ui.setting.fragment.SettingHomeFragment
import com.selmebex.dingbaoxin.ui.setting.fragment.SettingNotificationFragment
import com.selmebex.dingbaoxin.ui.setting.fragment.SettingSafeCenterFragment
import com.selmebex.dingbaoxin.ui.setting.viewmodel.UserModifyViewModel
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The account and settings screens: switching company, refreshing and editing the user, the profile page, the
 * settings centre (home, safe centre with password and phone changes, notification switches, about, logout), the host
 * switch and the test URL opener.
 */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    private lateinit var server: BackendServer
    private val users get() = GlobalContext.get().get<UserRepository>()

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun logIn(nickname: String = "老张", company1: String = "一号厂区") {
        // loginZhangsan supplies a real token. The saved user then replaces the server profile
        // with the given nickname and first company name but keeps that token, so later tests can
        // see refreshes overwrite these values.
        loginZhangsan()
        YmyUserManager.saveUserInfo(UserInfo(accountId = 1, userId = "u101", nickname = nickname, companyId = 1, companyName = company1,
            token = YmyUserManager.getToken(), companies = mutableListOf(CompanyInfo(1, company1), CompanyInfo(2, "二号厂区")),
            permissions = mutableListOf(1L)))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.tap(position: Int) {
        // Measured and laid out by hand at 1080×1920 so that view holders exist; without this,
        // findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** zhangsan signed in and the main screen on its mine tab (我的). */
    private fun openMine(): Pair<ActivityController<MainActivity>, TabMineV2Fragment> {
        logIn()
        // The extras ask MainActivity to switch the home tab to index 4, the mine tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("action", MainActivity.ACTION_CHANGE_HOME_TAB)
            .putExtra(MainActivity.ACTION_CHANGE_HOME_TAB_INDEX, 4)).setup()
        idle()
        val home = main.get().supportFragmentManager.findFragmentById(R.id.home_container) as HomeTabFragment
        // single throws unless exactly one child of the home tab fragment is visible, and that
        // child must be the mine tab.
        return main to home.childFragmentManager.fragments.single { !it.isHidden } as TabMineV2Fragment
    }

    /** 我的 -> 设置中心 (the list's third row). */
    private fun openSettings(): Pair<ActivityController<MainActivity>, SettingActivity> {
        val (main, mine) = openMine()
        // Row 2 of the mine list opens the settings centre. Its intent is used to build
        // SettingActivity.
        mine.requireView().findViewById<RecyclerView>(R.id.rc_mine_list).tap(2)
        return main to Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
    }

    private fun SettingActivity.page(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_setting) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Taps a view of the shown page a second after the last tap (the pages drop double taps). */
    private fun SettingActivity.tap(id: Int) {
        // Advancing a second of looper time gets past the double-tap guard of the previous click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page().requireView().findViewById<View>(id).performClick()
        // Idles afterwards so that navigation and toasts are done before the test checks them.
        idle()
    }

    private fun SettingActivity.type(id: Int, text: String) = page().requireView().findViewById<EditText>(id).setText(text)

    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString()

    @Test
    fun switchCompany_listsTheCompanies_theCurrentOneJustGoesBack_anotherSwitchesOnTheServer() {
        logIn()
        fun open() = Robolectric.buildActivity(SettingCompanyActivity::class.java).setup().get()
        fun SettingCompanyActivity.pick(position: Int) {
            val list = findViewById<RecyclerView>(R.id.rv_company)
            // Both companies have to be listed before a row can be tapped.
            waitFor("list") { list.adapter?.itemCount == 2 }
            // the picker refreshes the user on open; a tap before that reply lands races it
            waitFor("refresh") { mViewModel.netUiLiveData.value?.isRefreshUserInfo == true }
            list.tap(position)
        }

        val same = open()
        // Picking the current company starts MainActivity and leaves the company unchanged.
        same.pick(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(same).nextStartedActivity.component!!.className)
        assertEquals(1, YmyUserManager.user.companyId)

        val other = open()
        // Another company is switched on the server. The saved user moves to company 2 with its
        // name, and the picker finishes.
        other.pick(1)
        waitFor("switched") { shadowOf(other).peekNextStartedActivity() != null }
        assertEquals("切换企业成功", lastToast())
        assertEquals(2, YmyUserManager.user.companyId)
        assertEquals("二号厂区", YmyUserManager.user.companyName)
        assertTrue(other.isFinishing)
    }

    @Test
    fun switchCompany_withNoCurrentCompany_backOnAnEmptyListStaysOnThePicker() {
        loginZhangsan()
        // The saved user has no company fields. The picker's back button must then leave the
        // activity open.
        YmyUserManager.saveUserInfo(UserInfo(accountId = 1, userId = "u101", token = YmyUserManager.getToken()))
        val picker = Robolectric.buildActivity(SettingCompanyActivity::class.java).setup().get()
        picker.supportFragmentManager.fragments.single().requireView().findViewById<View>(com.selmebex.dbx.R.id.btn_back).performClick()
        idle()
        assertFalse(picker.isFinishing)
    }

    @Test
    fun refreshUserInfo_andProfileAndPhoneEdits_reachTheSavedUser() {
        logIn(nickname = "旧名字", company1 = "旧厂名")
        val login = LoginViewModel(users)
        login.refreshUserInfo()
        // The refresh replaces the old names saved by logIn with the server's profile.
        waitFor("refresh") { login.netUiLiveData.value?.isRefreshUserInfo == true }
        assertEquals("老张", YmyUserManager.user.nickname)
        assertEquals("一号厂区", YmyUserManager.user.companies.first { it.companyId == 1 }.nickname)

        val modify = UserModifyViewModel(users)
        modify.modifyUserInfo(nickname = "张工")
        waitFor("nickname") { modify.netUiLiveData.value?.isSuccess == "修改成功" }
        // A code can still be sent to 13800000002, which another account already uses, but the
        // change to that number is refused as taken.
        modify.requestSendVarCode("13800000002")
        waitFor("code") { modify.netUiLiveData.value?.isSuccess == "获取验证码成功" }
        modify.modifyMobile("13800000002", server.lastSmsCode("13800000002")!!)
        waitFor("taken phone") { modify.netUiLiveData.value?.isError == "该手机号已被使用" }
        modify.requestSendVarCode("13800000009")
        waitFor("code") { modify.netUiLiveData.value?.isSuccess == "获取验证码成功" }
        // 13800000009 is free, so the change succeeds.
        modify.modifyMobile("13800000009", server.lastSmsCode("13800000009")!!)
        waitFor("phone") { modify.netUiLiveData.value?.isSuccess == "修改手机号成功" }

        // A second refresh shows that the new phone and nickname came from the server.
        login.refreshUserInfo()
        waitFor("refresh") { YmyUserManager.user.phone == "13800000009" }
        assertEquals("张工", YmyUserManager.user.nickname)
    }

    @Test
    fun settingsCentre_notificationSwitchesAreKept_andAboutOpensTheAgreement() {
        // Built directly and navigated straight to the notification page, without going through
        // the settings home.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val host = settings.get().supportFragmentManager.findFragmentById(R.id.nav_host_setting) as NavHostFragment
        host.navController.navigate(R.id.settingNotificationFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val alarm = page.findViewById<SwitchButton>(R.id.switchButton1)
        // The alarm switch starts on, and turning it off toasts at once.
        assertTrue(alarm.isChecked)
        alarm.isChecked = false
        assertEquals("报警相关组群的消息将不会再提示您", lastToast())
        // The activity is paused and stopped before the saved flags are read. The alarm flag is
        // then off and the work-order flag is still on.
        settings.pause().stop()
        assertFalse(NotificationSetting.setting.notificationAlarm)
        assertTrue(NotificationSetting.setting.notificationWorkOrder)

        val about = Robolectric.buildActivity(SettingAboutV2Activity::class.java).setup().get()
        about.findViewById<View>(R.id.about_user_agreements).performClick()
        val web = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getBundleExtra("Bundle")!!.getString("Url")!!.startsWith(WebUrlConstant.userAgreementUrl))
    }

    @Test
    fun settingsHome_leadsToTheSafeCentre_theNotificationSwitches_andAbout() {
        val settings = openSettings().second
        assertTrue(settings.page() is SettingHomeFragment)
        for ((row, page) in listOf(R.id.setting_safe_center to SettingSafeCenterFragment::class.java,
            R.id.setting_notification to SettingNotificationFragment::class.java, R.id.setting_about to SettingAboutFragment::class.java)) {
            // Each row opens its page, and back returns to the settings home.
            settings.tap(row)
            assertEquals(page, settings.page().javaClass)
            settings.onBackPressed()
            idle()
            assertTrue(settings.page() is SettingHomeFragment)
        }
    }

    @Test
    fun changePassword_answersAnEmptyAndAWrongOldPassword_andTheNewOneLogsIn() {
        val settings = openSettings().second
        settings.tap(R.id.setting_safe_center)
        settings.tap(R.id.safe_center_change_password)
        // Confirming with nothing typed is refused at once with a toast.
        settings.tap(R.id.btn_confirm)
        assertEquals("您还没有输入原密码", lastToast())
        settings.type(R.id.ed_old_password, "wrong")
        settings.type(R.id.ed_new_password, "new-pass-1")
        settings.tap(R.id.btn_confirm)
        waitFor("wrong old password") { lastToast() == "原密码错误" }
        settings.type(R.id.ed_old_password, "123456")
        settings.tap(R.id.btn_confirm)
        // On success the page returns to the safe centre.
        waitFor("changed") { settings.page() is SettingSafeCenterFragment }
        assertEquals("修改密码成功", lastToast())
        // Logs in directly through the repository with the new password, hashed with the same
        // prefix.
        val login = runBlocking { users.login(AppUserReqParams(account = "zhangsan", password = MD5Utils.md5Encrypt32Lower("dingbaoxnew-pass-1"), type = "password")) }
        assertTrue(login is HttpResult.Success)
    }

    @Test
    fun changePhone_needsTheCodeSentToTheNewNumber() {
        val settings = openSettings().second
        settings.tap(R.id.setting_safe_center)
        settings.tap(R.id.safe_center_change_phone)
        settings.type(R.id.ed_phone, "13800000009")
        // Confirming before any code has been requested is refused.
        settings.tap(R.id.btn_confirm)
        assertEquals("您输入的验证码错误", lastToast())
        settings.tap(R.id.tv_get_code)
        waitFor("code sent") { lastToast() == "获取验证码成功" }
        settings.type(R.id.ed_code, server.lastSmsCode("13800000009")!!)
        settings.tap(R.id.btn_confirm)
        waitFor("changed") { settings.page() is SettingSafeCenterFragment }
        assertEquals("修改手机号成功", lastToast())
        // The accounts row with id 1 now holds the new phone.
        assertEquals("13800000009", server.table("accounts").first { it.get("id").asInt == 1 }.get("phone").asString)
    }

    @Test
    fun profilePage_showsTheUser_andItsNicknameAndAvatarChangesReachTheMineTab() {
        val (main, mine) = openMine()
        // Waits for the server's refresh to fill in the phone, which logIn's saved user lacked.
        waitFor("user refreshed") { YmyUserManager.user.phone == "13800000001" }
        mine.requireView().findViewById<View>(R.id.ll_mine_header_userinfo).performClick()
        val page = Robolectric.buildActivity(MineActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        val profile = page.get()
        assertEquals("老张", profile.findViewById<EditText>(R.id.ed_nickname).text.toString())
        assertTrue(profile.findViewById<TextView>(R.id.tv_phone).text.endsWith("13800000001"))
        assertTrue(profile.findViewById<TextView>(R.id.tv_company).text.endsWith("一号厂区"))
        profile.findViewById<EditText>(R.id.ed_nickname).setText("张工")
        profile.findViewById<View>(R.id.btn_save).performClick()
        waitFor("nickname") { lastToast() == "修改成功" }

        profile.findViewById<View>(R.id.ll_avatar).performClick()
        val picker = shadowOf(profile).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
        val photo = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picker's result is delivered by hand with a temporary file path in selectItems,
        // which the profile page then uploads.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectItems", arrayListOf(photo.path)))
        // The avatarUrl from the users row for account 1 in company 1.
        fun avatar() = server.table("users").first { it.get("accountId").asInt == 1 && it.get("companyId").asInt == 1 }.get("avatarUrl").asString
        // The upload is done once that URL points under the server's files/ path.
        waitFor("avatar") { avatar().startsWith(server.url + "files/") }

        page.pause().stop().destroy()
        // Destroying the profile page and resuming MainActivity makes the mine tab show the new
        // nickname.
        main.pause().resume()
        waitFor("mine tab") { mine.requireView().findViewById<TextView>(R.id.tv_mine_tab_nickname).text == "张工" }
        assertEquals(avatar(), YmyUserManager.user.avatarUrl)
    }

    @Test
    fun logout_onTheSettingsHome_endsTheSession_andTheAppGoesBackToLogin() {
        // Resets IMCloud so that loginUser reflects only this test's login.
        IMCloud.reset()
        val (main, settings) = openSettings()
        assertEquals("1", IMCloud.loginUser)
        settings.tap(R.id.btn_logout)
        assertFalse(YmyUserManager.isLogin())
        assertNull(IMCloud.loginUser)
        // Handing the logout intent to MainActivity as a new intent makes it start LoginActivity.
        main.newIntent(shadowOf(settings).nextStartedActivity)
        assertEquals(LoginActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        // A fresh splash screen also goes to login, because no session is saved.
        val restart = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(restart).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationSwitches_muteTheirGroupType_beforeAndAfterARestart_andTheOthersStillNotify() {
        IMCloud.reset()
        val (main, settings) = openSettings()
        settings.tap(R.id.setting_notification)
        // Switches 3 and 8 are turned off; their labels are in the trailing comments.
        settings.page().requireView().findViewById<SwitchButton>(R.id.switchButton3).isChecked = false // 巡检
        settings.page().requireView().findViewById<SwitchButton>(R.id.switchButton8).isChecked = false // 普通聊天
        settings.onBackPressed()
        idle()
        // Two groups of different types, each with member 1 and sender 200.
        IMCloud.createGroup("EVENT_XJ_5", "巡检", "1", listOf("1", "200"))
        IMCloud.createGroup("EVENT_BJ_6", "报警", "1", listOf("1", "200"))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        /** A message in each group and one to the user: the titles notified. */
        fun notified(): List<String?> {
            val before = notifications.allNotifications.toSet()
            // Each message comes from 200. true marks a group target and false the direct chat to
            // user 1.
            for ((target, group) in listOf("EVENT_XJ_5" to true, "EVENT_BJ_6" to true, "1" to false)) {
                IMCloud.receive("200", target, group, MessageUpload(textContent = MessageUpload.TextContent("到了")))
            }
            // Only notifications added during this call are mapped to their titles.
            return (notifications.allNotifications - before).map { it.extras.getString(Notification.EXTRA_TITLE) }
        }
        // Only the alarm group notifies. The inspection group and the plain chat are muted.
        assertEquals(listOf("报警"), notified())

        // a restart: the IM helper's memory is gone, the saved switches stay
        (ImHelper::class.java.getDeclaredField("mutedTypes").apply { isAccessible = true }.get(ImHelper) as MutableSet<*>).clear()
        // The old main screen is destroyed and a new one is built, which has to reload the saved
        // switches into the cleared helper.
        main.pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(listOf("报警"), notified())
    }

    @Test
    fun aboutFromTheMineTab_checksForANewVersion_andSaysWhenUpToDate() {
        val (main, mine) = openMine()
        // Row 4 of the mine list opens the about screen.
        mine.requireView().findViewById<RecyclerView>(R.id.rc_mine_list).tap(4)
        val about = Robolectric.buildActivity(SettingAboutV2Activity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        about.findViewById<View>(R.id.about_check_update).performClick()
        waitFor("up to date") { lastToast() == "您已经是最新版本" }
    }

    @Test
    fun hostScreenFromTheLoginLogo_presetsFillTheFields_andTheTypedHostsAreSaved() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The host screen opens from ll_change_host on the login screen.
        login.findViewById<View>(R.id.ll_change_host).performClick()
        val host = Robolectric.buildActivity(SettingHostActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val http = host.findViewById<EditText>(R.id.tv_http_host)
        // The HTTP field starts at the current base URL, which is the server's URL.
        assertEquals(server.url, http.text.toString())
        // Tapping the preset labelled 123.80 fills the field with http1.
        tapText(host.window.decorView, "123.80")
        assertEquals(host.http1, http.text.toString())
        host.findViewById<View>(R.id.tv_learn_web_1).performClick()
        assertEquals(host.LearnWebHttpDev, host.findViewById<EditText>(R.id.tv_learn_web_host).text.toString())
        http.setText("http://127.0.0.1:1/api/")
        // Confirming saves the typed base URL and the learn-web preset, and the toast asks for a
        // manual restart.
        host.findViewById<View>(R.id.confirm).performClick()
        assertEquals("http://127.0.0.1:1/api/", AppBaseServiceClient.DBX_JAVA_BASE_URL)
        assertEquals(host.LearnWebHttpDev, WebUrlConstant.getQuickWebBaseUrl())
        assertEquals("请手动杀掉进程以便重新初始化APP", lastToast())
    }

    @Test
    fun testPage_opensTheTypedUrl_orAsksForOne() {
        val page = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // With no URL typed, it toasts instead of opening anything.
        page.findViewById<View>(R.id.go).performClick()
        assertEquals("您没有输入url", lastToast())
        page.findViewById<EditText>(R.id.et).setText("https://h.example/x")
        page.findViewById<View>(R.id.go).performClick()
        assertEquals("https://h.example/x", shadowOf(page).nextStartedActivity.getBundleExtra("Bundle")!!.getString("Url"))
        // An escaped ampersand reaches the intent unchanged.
        page.findViewById<EditText>(R.id.et).setText("https://h.example/x?q=a%26b")
        page.findViewById<View>(R.id.go).performClick()
        assertEquals("https://h.example/x?q=a%26b", shadowOf(page).nextStartedActivity.getBundleExtra("Bundle")!!.getString("Url"))
    }
}
