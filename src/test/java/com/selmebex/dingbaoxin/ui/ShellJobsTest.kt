/*
 * Drives MainActivity and the app's shell services under Robolectric against a local
 * BackendServer. Each test seeds the server, sometimes with an edited copy of the default JSON
 * seed, and signs in through logIn where it needs a user. It then fires intents, IM callbacks,
 * clicks or repository calls and asserts on started activities, toasts, dialogs, IMCloud state and
 * the badge numbers recorded by BadgeProvider. setUp resets IMCloud and clears the shared badges
 * list before every test. tearDown stops the server only if start ran, because the QR test never
 * starts one.
 */
package com.selmebex.dingbaoxin.ui

import com.selmebex.dingbaoxin.waitFor
import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import com.selmebex.dingbaoxin.tapText
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.dbx.helper.ImHelper
import com.google.gson.JsonParser
import com.selmebex.core.HttpResult
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.manager.FunctionManager
import com.selmebex.dingbaoxin.manager.IMManager
import com.selmebex.dingbaoxin.manager.LauncherBadgeHelper
import com.selmebex.dingbaoxin.net.repository.IMNoticeRepository
import com.selmebex.dingbaoxin.qrcode.QRCodeScannerActivity
import com.selmebex.dingbaoxin.ui.fragments.HomeTabFragment
import com.selmebex.dingbaoxin.ui.fragments.mine.TabMineV2Fragment
import com.selmebex.dingbaoxin.ui.fragments.risk.TabRiskFragment
import com.selmebex.dingbaoxin.ui.fragments.risk.fragments.ManagerFragment
import com.selmebex.dingbaoxin.ui.fragments.risk.fragments.MapFragment
import com.selmebex.dingbaoxin.ui.fragments.risk.fragments.SheetFragment
import com.selmebex.dingbaoxin.ui.login.activity.LoginActivity
import com.selmebex.dingbaoxin.ui.setting.activity.SettingCompanyActivity
import com.selmebex.dingbaoxin.upgrade.AppUpgradeActivity
import com.selmebex.dingbaoxin.web.custom.AlipayJSBridge
import com.selmebex.dingbaoxin.upgrade.AppUpgradeDownloadActivity
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper
import com.selmebex.dingbaoxin.upgrade.service.UpgradeDownloadService
import com.selmebex.learntiktok.activity.LearnTikTokMainActivity
import com.selmebex.learntiktok.fragment.LearnMainFragment
import com.tencent.imsdk.IMCloud
import java.io.File
import java.net.URL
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * The shell around the tabs: MainActivity's intents and IM callbacks, the launcher badge, upgrade check and dialog,
 * the QR scanner's result, the IM function bar, joining an event group and the notice counts, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    /**
     * Set only by start. It is lateinit so that tearDown can check isInitialized before stopping
     * it.
     */
    private lateinit var server: BackendServer

    /** Stands in for the Huawei launcher's badge provider: keeps the numbers it is given. */
    class BadgeProvider : ContentProvider() {
        /**
         * Appends each change_badge call's badgenumber extra to the companion list, so a test
         * reads the launcher's current badge as badges.last(). Any other method name is ignored,
         * and every call returns null.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            if (method == "change_badge") badges.add(extras!!.getInt("badgenumber"))
            return null
        }
        /**
         * The remaining ContentProvider members exist only because the class requires them:
         * queries and types return null, and delete and update report zero rows.
         */
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Starts the backend with the given JSON seed (the default one unless a test passes an edited
     * copy) and keeps it so tearDown can stop it.
     */
    private fun start(seed: String = BackendServer.defaultSeed()) {
        server = startBackend(seed)
    }

    @Before
    fun setUp() {
        // IMCloud and the badges list are process-wide, so both are reset here; otherwise one
        // test's IM login, groups or badge numbers would reach the next.
        IMCloud.reset()
        badges.clear()
    }

    @After
    fun tearDown() {
        if (::server.isInitialized) server.stop()
    }

    /**
     * Resolves T from Koin's global container. It only works once that global context has been
     * started.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Signs zhangsan in to company 1 the way the login screen saves him. */
    private fun logIn() {
        // loginZhangsan signs in against the server first. The saved UserInfo then keeps its token
        // but pins account 1, user u101 and company 1, with two companies and permission 1, so the
        // screens below see a known company list and permission set.
        loginZhangsan()
        YmyUserManager.saveUserInfo(UserInfo(accountId = 1, userId = "u101", companyId = 1, companyName = "一号厂区",
            token = YmyUserManager.getToken(), companies = mutableListOf(CompanyInfo(1, "一号厂区"), CompanyInfo(2, "二号厂区")),
            permissions = mutableListOf(1L)))
    }

    /**
     * Reads the text from the latest toast's custom layout (tv_toast_msg) rather than a plain
     * toast text. It is null when no toast was shown or the view is absent.
     */
    private fun imageToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString()

    /**
     * Returns the one visible child fragment. single throws when none or more than one is visible,
     * so a tab switch that leaves two pages showing fails here.
     */
    private fun androidx.fragment.app.Fragment.shown() = childFragmentManager.fragments.single { !it.isHidden }

    @Test
    fun mainShell_logsIntoIm_switchesTabsByIntent_andSendsLoggedOutUsersToLogin() {
        start()
        logIn()
        // The ACTION_CHANGE_HOME_TAB extra with index 4 opens MainActivity straight on the fifth
        // tab, which the cast below expects to be the mine page.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("action", MainActivity.ACTION_CHANGE_HOME_TAB).putExtra(MainActivity.ACTION_CHANGE_HOME_TAB_INDEX, 4)).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Creating MainActivity for a signed-in user logs that user into IM, so the IM user equals
        // the saved accountId 1 as a string.
        assertEquals("1", IMCloud.loginUser)
        val home = main.supportFragmentManager.findFragmentById(R.id.home_container) as HomeTabFragment
        val mine = home.shown() as TabMineV2Fragment

        // The mine page's first item starts an activity instead of switching tabs itself.
        // Replaying that started intent through newIntent is what moves the home container to
        // index 1.
        mine.requireView().findViewById<View>(R.id.btn_item_1).performClick()
        val tabIntent = shadowOf(main).nextStartedActivity
        controller.newIntent(tabIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.childFragmentManager.fragments.indexOf(home.shown()))

        // An alarm intent whose data JSON has dbxtype train makes the home container show the
        // learning page.
        controller.newIntent(Intent().putExtra("action", "ACTION_ALARM").putExtra("data", """{"dbxtype":"train"}"""))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.shown() is LearnMainFragment)

        // ACTION_TO_SWITCH both starts the company switch screen and finishes MainActivity.
        controller.newIntent(Intent().putExtra("action", MainActivity.ACTION_TO_SWITCH))
        assertEquals(SettingCompanyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)

        // With the user deleted, a freshly created MainActivity starts LoginActivity instead of
        // showing tabs.
        YmyUserManager.deleteUser()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun riskTab_itsTitlesOpenTheMap_theSheets_andTheDashboards() {
        start()
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tapText(main.window.decorView, "风险")
        shadowOf(Looper.getMainLooper()).idle()
        val risk = (main.supportFragmentManager.findFragmentById(R.id.home_container) as HomeTabFragment).shown() as TabRiskFragment
        // The risk tab's titles in their fixed order. The loop below taps three of them, and each
        // must bring up its own page type.
        assertEquals(listOf("首页", "装备保养", "工单", "隐患", "检查项", "实际操作", "机构管理"), risk.mTitleDataList)

        // each tap past the titles' 1 s double-tap guard; the dashboards open from the map (from the sheet, 机构管理
        // is one more of the sheet's types)
        for ((title, page) in listOf("工单" to SheetFragment::class, "装备保养" to MapFragment::class, "机构管理" to ManagerFragment::class)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            tapText(risk.requireView(), title)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(page.isInstance(risk.shown()))
            // Only the map page holds a WebView and a Bluetooth prompt to check, so the other
            // pages stop after their type assertion.
            if (page != MapFragment::class) continue
            // the map page loads; when it reports so, the first check finds Bluetooth off and asks to turn it on
            fun web(v: View): android.webkit.WebView? = v as? android.webkit.WebView
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
            // The local web function searches the shown page's view tree depth-first for the first
            // WebView; the !! fails the test if the map page holds none. The message posted
            // through the page's AlipayJSBridge interface plays the page reporting that it
            // finished loading.
            val web = web(risk.shown().requireView())!!
            assertTrue(shadowOf(web).lastLoadedUrl.contains("/risk/map?pageType=risk"))
            (shadowOf(web).getJavascriptInterface(AlipayJSBridge.TAG) as AlipayJSBridge)
                .postMessage("postNotification", """{"name":"mapLoadComplete_Notification"}""")
            shadowOf(Looper.getMainLooper()).idle()
            // The Bluetooth prompt is found among every dialog shown so far by the text of its
            // title view.
            assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.title)?.text == "蓝牙功能尚未打开，是否打开蓝牙" })
        }
    }

    @Test
    fun imUnreadCount_setsTheTabDotAndTheHuaweiBadge_andBeingKickedOutLogsOut() {
        start()
        logIn()
        // A manufacturer string of HUAWEI plus a forced mIsSupportedBade make LauncherBadgeHelper
        // take the launcher-provider path. The provider authority registered next routes those
        // calls into BadgeProvider.
        ShadowBuild.setManufacturer("HUAWEI")
        LauncherBadgeHelper.mIsSupportedBade = true
        Robolectric.setupContentProvider(BadgeProvider::class.java, "com.huawei.android.launcher.settings")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The launcher badge adds the training tab count to the IM unread count: trainingTabCount
        // 2 and getUnreadNum(5) give 2 + 5 = 7. The tab dot shows only the IM's 5.
        LauncherBadgeHelper.trainingTabCount = 2
        ImHelper.mDBXSendReq!!.getUnreadNum(5)
        assertEquals(7, badges.last())
        val home = controller.get().supportFragmentManager.findFragmentById(R.id.home_container) as HomeTabFragment
        // Each child of ll_home_tabs is a ViewGroup whose second child is the count TextView; some
        // tab must show 5 and be visible.
        assertTrue(home.requireView().findViewById<View>(R.id.ll_home_tabs).let { bar ->
            (0 until (bar as android.view.ViewGroup).childCount).any { ((bar.getChildAt(it) as android.view.ViewGroup).getChildAt(1) as TextView).run { visibility == View.VISIBLE && text == "5" } }
        })

        // The IM status callback with 1002 makes the app show the other-device toast, sign the
        // user out, send 0 to the launcher badge and start MainActivity with ACTION_TO_LOGIN.
        ImHelper.mDBXSendReq!!.logoutStatus(1002)
        assertEquals("您的账号在其他设备上登录，请您重新登录", imageToast())
        assertFalse(YmyUserManager.isLogin())
        assertEquals(0, badges.last())
        val relogin = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MainActivity.ACTION_TO_LOGIN, relogin.getStringExtra("action"))
        // Only delivering that intent back to MainActivity opens LoginActivity.
        controller.newIntent(relogin)
        assertEquals(LoginActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun upgrade_aNewerVersionOpensTheDialog_aForcedOneCannotBeDismissed_andConfirmDownloads() {
        // The default seed gains an enabled, forced app version with ver_code 64, named 2.1.0 and
        // served at /files/app-64.apk. The assertions below treat it as newer than the installed
        // app.
        val seed = JsonParser.parseString(BackendServer.defaultSeed()).asJsonObject
        seed.getAsJsonArray("appVersions").add(JsonParser.parseString(
            """{"id":3,"client_type":0,"name":"2.1.0","ver_code":64,"description":"修复问题","url":"/files/app-64.apk","is_enable":1,"is_force":1,"deleted":0}"""))
        start(seed.toString())
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The version check finishes asynchronously, so waitFor polls until the upgrade activity
        // has been started from the bare host activity.
        get<UpgradeHelper>().checkAppVersion()
        waitFor("upgrade screen") { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(AppUpgradeActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // newVersionInfo is static state left by the check. It is read again below for the package
        // URL.
        assertEquals(64, UpgradeHelper.newVersionInfo!!.verCode)

        // as Android grants them: INTERNET at install, the storage group (read with write) when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val upgradeScreen = Robolectric.buildActivity(AppUpgradeActivity::class.java).setup()
        val upgrade = upgradeScreen.get()
        // The dialog AppUpgradeActivity shows during setup is kept so that the pause and resume
        // check and the clicks below all act on that one instance.
        val dialog = ShadowDialog.getLatestDialog()
        // back from the permission prompt or the settings: the same dialog, not a second one on it
        upgradeScreen.pause().resume()
        assertEquals(listOf(dialog), ShadowDialog.getShownDialogs().filter { it.isShowing })
        // The title joins the new version name from the seed with the installed version, on two
        // lines.
        assertEquals("有新版本：2.1.0\n当前版本：2.0.1", dialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_title).text.toString())
        // With is_force 1, cancel leaves the dialog showing. Only confirm moves on, and it starts
        // the download screen.
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(com.selmebex.dbx.R.id.confirm).performClick()
        val download = shadowOf(upgrade).nextStartedActivity
        assertEquals(AppUpgradeDownloadActivity::class.java.name, download.component!!.className)

        // the host's part: shared storage holding the public Download folder, with free space; and the package check:
        // Robolectric reads no archive's signatures (v1 needs its native zip, v2 a closed JDK module), so it gets the
        // served package as parsed without them
        val app = RuntimeEnvironment.getApplication()
        // The download lands in the public Download folder. External storage is pointed at that
        // folder's grandparent so the folder sits on shared storage, and registerStats reports
        // 1000 total, free and available blocks so the free-space check passes.
        val apk = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app-64.apk")
        ShadowEnvironment.setExternalStorageDirectory(apk.parentFile!!.parentFile!!.toPath())
        ShadowStatFs.registerStats(apk.parentFile, 1000, 1000, 1000)
        // The package is fetched once straight from the server into a temp file. Its parsed info
        // is registered for the download path so the package check sees the served archive, and
        // its length later proves that the download wrote the whole file.
        val served = File.createTempFile("served", ".apk").apply { writeBytes(URL(UpgradeHelper.newVersionInfo!!.url).readBytes()) }
        shadowOf(app.packageManager).setPackageArchiveInfo(apk.path, app.packageManager.getPackageArchiveInfo(served.path, 0))
        Robolectric.buildActivity(AppUpgradeDownloadActivity::class.java, download).setup()
        // The download activity starts UpgradeDownloadService, but Robolectric does not run
        // started services by itself. The service is therefore built from that started intent and
        // created by hand.
        val service = Robolectric.buildService(UpgradeDownloadService::class.java, shadowOf(app).nextStartedService).create().get()
        waitFor("installer") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(app).nextStartedActivity
        // The installer is handed a content URI under the app's fileprovider authority for the
        // downloaded file, not a file path.
        assertEquals("content://com.selmebex.dingbaoxin.fileprovider/download/app-64.apk", install.data.toString())
        assertEquals(served.length(), apk.length())
        assertTrue("the download service is still running", shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun qrScan_aTrainCodeOpensItsTest_anythingElseScansAgain() {
        // Camera and audio permissions are granted up front so the scanner's permission checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        QRCodeScannerActivity.invoke(host)
        val scanner = Robolectric.buildActivity(QRCodeScannerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // A plain URL and a train code whose data is not an object are both rejected, and the
        // scanner stays open to scan again.
        scanner.onScanQRCodeSuccess("https://h.example/page")
        scanner.onScanQRCodeSuccess("""{"eventType":"train","data":"oops"}""")
        assertFalse(scanner.isFinishing)
        // A train code with an object as data opens the learning activity carrying id 12 and
        // finishes the scanner.
        scanner.onScanQRCodeSuccess("""{"eventType":"train","data":{"id":12,"show_type":"test"}}""")
        val test = shadowOf(scanner).nextStartedActivity
        assertEquals(LearnTikTokMainActivity::class.java.name, test.component!!.className)
        // Any extra whose value is 12 passes, so this check does not depend on the extra's key.
        assertTrue(test.extras!!.keySet().any { test.extras!!.get(it) == 12 })
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun imFunctionBar_comesFromTheServersMenus() {
        start()
        logIn()
        // functionBtnList is static, so it is emptied first; otherwise waitFor would pass on
        // buttons left by an earlier test.
        ImHelper.functionBtnList.clear()
        val functions = get<FunctionManager>()
        // The bar for group EVENT_BJ_1 is filled asynchronously from the server's menus.
        functions.getFunctionBarData("EVENT_BJ_1")
        waitFor("function bar") { ImHelper.functionBtnList.isNotEmpty() }
        // in the IM kit's button order (type, then text), not the server's sort
        assertEquals(listOf("已处理", "待处理"), ImHelper.functionBtnList.map { it.text })
        assertEquals(1, ImHelper.functionBtnList[0].invokeType)

    }

    @Test
    fun joiningAnEventGroupFromWeb_opensItsChat_orToastsTheServersRefusal() {
        val seed = JsonParser.parseString(BackendServer.defaultSeed()).asJsonObject
        // The first seeded alarm is tied to group EVENT_BJ_A1001. The successful join below
        // expects ImHelper.eventId to read A1001 for it.
        seed.getAsJsonArray("alarms")[0].asJsonObject.addProperty("groupId", "EVENT_BJ_A1001")
        start(seed.toString())
        logIn()
        ImHelper.login("1")
        // The IM group starts with u102 as its only member. Account 1 is added only before the
        // second join.
        IMCloud.createGroup("EVENT_BJ_A1001", "报警", "1", listOf("u102"))
        val im = IMManager(get())
        // A group id the server does not know ends in a toast carrying the server's refusal, and
        // no chat opens.
        im.joinIMGroup("EVENT_BJ_X9", "1")
        waitFor("refusal") { ShadowToast.showedToast("群组不存在") }

        IMCloud.addGroupMember("EVENT_BJ_A1001", "1")
        // Once account 1 is a member, joining sets ImHelper's current group id and event id.
        im.joinIMGroup("EVENT_BJ_A1001", "1")
        waitFor("chat") { ImHelper.groupId == "EVENT_BJ_A1001" }
        assertEquals("A1001", ImHelper.eventId)
    }

    @Test
    fun noticeAndTrainTaskCounts_followTheServer() = runBlocking {
        start()
        logIn()
        // The repository calls are suspend functions, which is why the whole test body runs in
        // runBlocking.
        val notices = get<IMNoticeRepository>()
        // The default seed gives 2 unread notices for company 1. The train task count must equal
        // the number of questions in that same default seed.
        assertEquals(2, (notices.getUnreadNoticeCount() as HttpResult.Success).data.unread_count)
        val questions = JsonParser.parseString(BackendServer.defaultSeed()).asJsonObject.getAsJsonArray("questions").size()
        assertEquals(questions, (notices.getTrainTaskCount() as HttpResult.Success).data.count)
    }

    companion object {
        /**
         * Kept in the companion because Robolectric creates BadgeProvider itself, so the provider
         * cannot reach a test instance. The list outlives each test, which is why setUp clears it.
         */
        val badges = mutableListOf<Int>()
    }
}
