/*
 * Drives WebViewActivity pages under Robolectric against a local BackendServer, started before
 * each test and stopped after, and checks that bridge calls reach native code and that replies
 * come back. Each test starts a page from a plain host activity, then rebuilds the queued start
 * intent as a WebViewActivity. It finds the WebView by walking the view tree and calls postMessage
 * on the AlipayJSBridge object registered there. After each call the main looper is idled, and the
 * reply is read from the last JavaScript the WebView evaluated. WebViewDataCache.cachePopData is
 * static state shared by every page, so it is reset before each test.
 */
package com.selmebex.dingbaoxin.web

import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.alibaba.fastjson.JSON
import com.dbx.MaxViewActivity
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.FileDisplayActivity
import com.selmebex.dingbaoxin.web.custom.AlipayJSBridge
import com.selmebex.dingbaoxin.web.custom.WebViewDataCache
import com.selmebex.dingbaoxin.web.custom.ui.AliJSBridgeActivity
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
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

/** H5 pages (W1, W6, W7): a page's postMessage calls reach native code and answers come back as func(json). */
@RunWith(RobolectricTestRunner::class)
class JSBridgeTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    /** The screen the page or feed is opened from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        server = startBackend()
        // Without this reset, data popped in one test could show up in another test's init reply.
        WebViewDataCache.cachePopData = null
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Opens the page the way the app does (WebViewActivity(ctx, url)) and returns the started screen. */
    private fun open(start: () -> Unit): Activity {
        start()
        // nextStartedActivity removes the intent from the shadow queue, so each call uses up one
        // start; open {} with an empty block picks up a start that an earlier bridge call already
        // made.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun web(a: Activity): WebView = findWeb(a.window.decorView)!!
    /**
     * Depth-first search that returns the first WebView found, or null if there is none; web()
     * then fails on null.
     */
    private fun findWeb(v: android.view.View): WebView? = v as? WebView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWeb(g.getChildAt(it)) } }
    /**
     * Calling postMessage on the registered object directly takes the place of the page's script
     * calling it.
     */
    private fun bridge(a: Activity) = shadowOf(web(a)).getJavascriptInterface(AlipayJSBridge.TAG) as AlipayJSBridge
    private fun lastJs(a: Activity): String = shadowOf(web(a)).lastEvaluatedJavascript
    /**
     * The idle runs work the handler posted to the main thread before the test reads any result.
     */
    private fun post(a: Activity, func: String, params: String) { bridge(a).postMessage(func, params); idle() }

    @Test
    fun pageCalls_reachNativeCode_andAnswersComeBackAsFuncJson() {
        loginZhangsan()
        // The permission list holds only 1, so the checkPermission call below can check one
        // granted and one missing permission.
        YmyUserManager.saveUserInfo(UserInfo(accountId = 1, realName = "张三", token = YmyUserManager.getToken(), permissions = mutableListOf(1)))
        val page = open { WebViewActivity(host, "${server.url}h5/home", "首页") }
        assertEquals("${server.url}h5/home", shadowOf(web(page)).lastLoadedUrl)

        post(page, "setTitle", """{"title":"巡检"}""")
        assertEquals("巡检", page.findViewById<TextView>(R.id.tv_titlebar_title).text.toString())

        post(page, "postNotification", """{"name":"fetchUserInfo_Notification"}""")
        // The reply has the form fetchUserInfo(json); stripping that wrapper leaves the JSON
        // object to parse.
        val user = JSON.parseObject(lastJs(page).removePrefix("fetchUserInfo(").removeSuffix(")"))
        assertEquals(YmyUserManager.getToken(), user.getString("token"))
        assertEquals("张三", user.getJSONObject("userInfo").getString("realName"))

        post(page, "postNotification", """{"name":"checkPermission_Notification","data":{"name":"1,2"}}""")
        // The names arrive as one comma-separated string, and each name maps to whether the user's
        // list holds it: "1" gives true, "2" gives false.
        assertEquals("""checkPermission({"1":true,"2":false})""", lastJs(page))

        // the page's option menu shows in the title bar and its taps go back to the page
        post(page, "setOptionMenu", """{"title":"分享","icon":""}""")
        val menu = page.findViewById<TextView>(R.id.tv_right_menu)
        assertEquals(android.view.View.VISIBLE to "分享", menu.visibility to menu.text.toString())
        menu.performClick()
        idle()
        // The tap sends no data, so the page receives optionMenu(null).
        assertEquals("optionMenu(null)", lastJs(page))

        // an action native code does on its bridge page opens it, whatever text its data holds
        post(page, "postNotification", """{"name":"takePhoto_Notification","data":{"data":"进度 50%"}}""")
        // Only the start of AliJSBridgeActivity is checked here; the data holds a space and a
        // percent sign.
        assertEquals(AliJSBridgeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun pushWindow_opensTheNextPageWithItsData_andPopWindowClosesBackToTheTaggedPage() {
        val first = open { WebViewActivity(host, "${server.url}h5/list") }
        // This tags the first page as "list", the name that popWindow's needCheckPopTo matches
        // later.
        post(first, "postNotification", """{"name":"popTo_Notification","data":{"data":"list"}}""")

        // param.data is itself a JSON string, so it travels escaped inside the param object.
        post(first, "pushWindow", """{"url":"${server.url}h5/detail?id=7","param":{"data":"{\"id\":7}"}}""")
        val second = open {}
        assertEquals("${server.url}h5/detail?id=7", shadowOf(web(second)).lastLoadedUrl)
        post(second, "init", "")
        // init on the pushed page answers with setStartupParams, holding the param object exactly
        // as it was pushed.
        assertEquals("""setStartupParams({"data":"{\"id\":7}"})""", lastJs(second))

        // a file link (no query) opens the file viewer instead of a page
        post(second, "pushWindow", """{"url":"${server.url}files/rule.pdf"}""")
        val file = shadowOf(app).nextStartedActivity
        assertEquals(FileDisplayActivity::class.java.name, file.component!!.className)

        post(second, "pushWindow", """{"url":"${server.url}h5/sign"}""")
        val third = open {}
        // needCheckPopTo "list" closes pages back to the tagged one: the third and second pages
        // finish, the first stays open, and the data goes to cachePopData.
        post(third, "popWindow", """{"data":"signed","needCheckPopTo":"list"}""")
        assertTrue(third.isFinishing)
        assertTrue(second.isFinishing)
        assertFalse(first.isFinishing)
        assertEquals("signed", WebViewDataCache.cachePopData)

        // the page returned to hears the popped data on its next init
        post(first, "init", "")
        // init on the returned-to page hands over the cached data and clears it, so the cache
        // reads null afterwards.
        assertEquals("""init({"data":"signed"})""", lastJs(first))
        assertEquals(null, WebViewDataCache.cachePopData)
    }

    @Test
    fun showGallery_opensEveryPhotoAndVideoInThePager_atTheGivenPosition() {
        val page = open { WebViewActivity(host, "${server.url}h5/event") }
        // The list mixes objects that carry a url with a bare url string; all three entries are
        // expected in the pager.
        val list = """[{"url":"${server.url}files/a.jpg"},{"url":"${server.url}files/b.mp4"},"${server.url}files/c.png"]"""
        post(page, "postNotification", """{"name":"showGallery_Notification","data":{"data":{"list":$list,"position":1}}}""")
        val gallery = Robolectric.buildActivity(MaxViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val pager = gallery.findViewById<ViewPager>(R.id.view_pager)
        // Three pages, with position 1 (the mp4) current.
        assertEquals(3 to 1, pager.adapter!!.count to pager.currentItem)
        // the shown video plays its url; the photos beside it show their place
        val pages = gallery.supportFragmentManager.fragments.mapNotNull { it.view }
        // Exactly one fragment page holds a video view.
        val video = pages.single { it.findViewById<View>(R.id.video_play_view) != null }
        assertEquals("${server.url}files/b.mp4", shadowOf(video.findViewById<VideoView>(R.id.video_play_view)).videoPath)
        // The labels are 1-based "i/3"; sorting keeps the check independent of the order the
        // fragments are listed in.
        assertEquals(listOf("1/3", "2/3", "3/3"), pages.map { it.findViewById<TextView>(R.id.position).text.toString() }.sorted())
    }
}
