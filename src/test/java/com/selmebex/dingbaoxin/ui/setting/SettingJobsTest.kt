package com.selmebex.dingbaoxin.ui.setting

import com.selmebex.dingbaoxin.waitFor
import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.kyleduo.switchbutton.SwitchButton
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.push.NotificationSetting
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import com.selmebex.dingbaoxin.ui.setting.activity.SettingAboutV2Activity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingCompanyActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingHostActivity
import com.selmebex.dingbaoxin.ui.setting.activity.TestActivity
import com.selmebex.dingbaoxin.ui.setting.viewmodel.UserModifyViewModel
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The account and settings screens: switching company, refreshing and editing the user, the settings centre's
 * notification switches and about page, the host switch and the test URL opener.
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
        loginZhangsan()
        YmyUserManager.saveUserInfo(UserInfo(accountId = 1, userId = "u101", nickname = nickname, companyId = 1, companyName = company1,
            token = YmyUserManager.getToken(), companies = mutableListOf(CompanyInfo(1, company1), CompanyInfo(2, "二号厂区")),
            permissions = mutableListOf(1L)))
    }

    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString()

    @Test
    fun switchCompany_listsTheCompanies_theCurrentOneJustGoesBack_anotherSwitchesOnTheServer() {
        logIn()
        fun open() = Robolectric.buildActivity(SettingCompanyActivity::class.java).setup().get()
        fun SettingCompanyActivity.pick(position: Int) {
            val list = findViewById<RecyclerView>(R.id.rv_company)
            waitFor("list") { list.adapter?.itemCount == 2 }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }

        val same = open()
        same.pick(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(same).nextStartedActivity.component!!.className)
        assertEquals(1, YmyUserManager.user.companyId)

        val other = open()
        other.pick(1)
        waitFor("switched") { shadowOf(other).peekNextStartedActivity() != null }
        assertEquals("切换企业成功", lastToast())
        assertEquals(2, YmyUserManager.user.companyId)
        assertEquals("二号厂区", YmyUserManager.user.companyName)
        assertTrue(other.isFinishing)
    }

    @Test
    fun refreshUserInfo_andProfileAndPhoneEdits_reachTheSavedUser() {
        logIn(nickname = "旧名字", company1 = "旧厂名")
        val login = LoginViewModel(users)
        login.refreshUserInfo()
        waitFor("refresh") { login.netUiLiveData.value?.isRefreshUserInfo == true }
        assertEquals("老张", YmyUserManager.user.nickname)
        assertEquals("一号厂区", YmyUserManager.user.companies.first { it.companyId == 1 }.nickname)

        val modify = UserModifyViewModel(users)
        modify.modifyUserInfo(nickname = "张工")
        waitFor("nickname") { modify.netUiLiveData.value?.isSuccess == "修改成功" }
        modify.requestSendVarCode("13800000002")
        waitFor("code") { modify.netUiLiveData.value?.isSuccess == "获取验证码成功" }
        modify.modifyMobile("13800000002", server.lastSmsCode("13800000002")!!)
        waitFor("taken phone") { modify.netUiLiveData.value?.isError == "该手机号已被使用" }
        modify.requestSendVarCode("13800000009")
        waitFor("code") { modify.netUiLiveData.value?.isSuccess == "获取验证码成功" }
        modify.modifyMobile("13800000009", server.lastSmsCode("13800000009")!!)
        waitFor("phone") { modify.netUiLiveData.value?.isSuccess == "修改手机号成功" }

        login.refreshUserInfo()
        waitFor("refresh") { YmyUserManager.user.phone == "13800000009" }
        assertEquals("张工", YmyUserManager.user.nickname)
    }

    @Test
    fun settingsCentre_notificationSwitchesAreKept_andAboutOpensTheAgreement() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val host = settings.get().supportFragmentManager.findFragmentById(R.id.nav_host_setting) as NavHostFragment
        host.navController.navigate(R.id.settingNotificationFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val alarm = page.findViewById<SwitchButton>(R.id.switchButton1)
        assertTrue(alarm.isChecked)
        alarm.isChecked = false
        assertEquals("报警相关组群的消息将不会再提示您", lastToast())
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
    fun hostSwitch_savesTheTypedHosts_andPresetsFillTheFields() {
        val host = Robolectric.buildActivity(SettingHostActivity::class.java).setup().get()
        val http = host.findViewById<EditText>(R.id.tv_http_host)
        assertEquals(server.url, http.text.toString())
        host.findViewById<View>(R.id.tv_learn_web_1).performClick()
        assertEquals(host.LearnWebHttpDev, host.findViewById<EditText>(R.id.tv_learn_web_host).text.toString())
        http.setText("http://127.0.0.1:1/api/")
        host.findViewById<View>(R.id.confirm).performClick()
        assertEquals("http://127.0.0.1:1/api/", AppBaseServiceClient.DBX_JAVA_BASE_URL)
        assertEquals(host.LearnWebHttpDev, WebUrlConstant.getQuickWebBaseUrl())
        assertEquals("请手动杀掉进程以便重新初始化APP", lastToast())
    }

    @Test
    fun testPage_opensTheTypedUrl_orAsksForOne() {
        val page = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        page.findViewById<View>(R.id.go).performClick()
        assertEquals("您没有输入url", lastToast())
        page.findViewById<EditText>(R.id.et).setText("https://h.example/x")
        page.findViewById<View>(R.id.go).performClick()
        assertEquals("https://h.example/x", shadowOf(page).nextStartedActivity.getBundleExtra("Bundle")!!.getString("Url"))
    }
}
