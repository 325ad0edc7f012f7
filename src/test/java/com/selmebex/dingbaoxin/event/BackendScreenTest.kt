package com.selmebex.dingbaoxin.event

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.dbx.ChatActivity
import com.selmebex.core.HttpResult
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.MD5Utils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.manager.FloatManager
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.SplashActivity
import com.tencent.imsdk.IMCloud
import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Shared set-up of the event screen tests: the backend stand-in on a free port, the app pointed at it, a signed-in
 * user, and waiting on the main looper while requests run on OkHttp's threads.
 */
abstract class BackendScreenTest {
    lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = com.selmebex.dingbaoxin.startBackend()
        // the alarm sounds (BeepHelper) play through MediaPlayer
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /** A plain screen on top, as the app's callers have (they start the event screens from an activity). */
    val host: androidx.fragment.app.FragmentActivity by lazy {
        org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Password login through the app's repository (keeps the session token), then the user the screens read. */
    fun login(account: String = "zhangsan", password: String = "123456", userId: String = "u101", realName: String = "张三") {
        val r = runBlocking {
            koin<UserRepository>().login(AppUserReqParams(account = account, password = MD5Utils.md5Encrypt32Lower("dingbaox$password"), type = "password"))
        }
        check(r is HttpResult.Success) { r.toString() }
        YmyUserManager.saveUserInfo(YmyUserManager.user.copy(accountId = 1, userId = userId, realName = realName, companyId = r.data.companyId,
            token = YmyUserManager.getToken()))
    }

    fun <T> ok(block: suspend () -> HttpResult<T>): T = (runBlocking { block() } as HttpResult.Success).data

    fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // lets layout frames run
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; toasts: ${toasts()}")
    }

    /** Lets the app's double-tap guard (1 s on SystemClock) pass before the same view is tapped again. */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

    /** The first view under [root] showing [text]. */
    fun viewWithText(root: android.view.View, text: String): android.view.View? = when {
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** The row view at [position], scrolled into view first (rows are laid out on frames). */
    fun rowAt(rv: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
        rv.scrollToPosition(position)
        waitUntil("row $position") { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The program's start for a signed-in user ([login] first): the launcher's SplashActivity (with [launch]'s extras),
     * its skip tap, then the MainActivity it opens, logged in to IM. The IM cloud and the float's permission state are
     * fresh, as in a new process (they live in statics across a class's tests).
     */
    fun startMain(launch: Intent.() -> Unit = {}): ActivityController<MainActivity> {
        IMCloud.reset()
        FloatManager.run { closeFloatView(); permissionDialog = null; requestPermissionState = 1 }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(launch)).setup().get()
        if (!splash.isFinishing) splash.findViewById<View>(R.id.tv_countdown).performClick()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { waitUntil("IM login") { IMCloud.loginUser != null } }
    }

    /** The IM server side makes an event group of the user ("1") and another member ("2"), who writes in it. */
    fun eventGroup(id: String, title: String) {
        IMCloud.createGroup(id, title, "1", listOf("1", "2"))
        IMCloud.receive("2", id, true, MessageUpload(textContent = MessageUpload.TextContent("请处理")))
    }

    /** Taps [v], or the row holding it. */
    fun tap(v: View) {
        var x = v
        while (!x.isClickable && x.parent is View) x = x.parent as View
        x.performClick()
    }

    /** The 消息 tab's row of [title] tapped: the chat screen it opens. */
    fun openChat(main: Activity, title: String): ChatActivity {
        fun row(v: View): View? = when {
            v is TextView && v.text.startsWith(title) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { row(v.getChildAt(it)) }
            else -> null
        }
        waitUntil("the row of $title") { row(main.window.decorView) != null }
        tap(row(main.window.decorView)!!)
        return screen(ChatActivity::class.java)
    }

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /**
     * The next screen of [type] the app starts (others started meanwhile are passed over), made with its intent. The
     * screens made before that have finished go away first, as on a device (Robolectric keeps them running).
     */
    fun <T : Activity> screen(type: Class<T>): T {
        screens.removeAll { c -> c.get().isFinishing.also { if (it) c.pause().stop().destroy() } }
        var intent: Intent? = null
        waitUntil("${type.simpleName} started") {
            while (intent == null) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                if (next.component?.className == type.name) intent = next
            }
            intent != null
        }
        return Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
    }

    /** The dialog [a] shows last (waited for). */
    fun dialogOf(a: Activity): Dialog {
        val mine = { ShadowDialog.getShownDialogs().lastOrNull { d -> generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === a } } }
        waitUntil("a dialog of ${a.javaClass.simpleName}") { mine() != null }
        return mine()!!
    }

    /** Taps the shown view [id] of [a]'s dialog, after the app's double-tap guard (1 s on SystemClock) has passed. */
    fun tapIn(a: Activity, id: Int) {
        later()
        val v = dialogOf(a).findViewById<View>(id)
        check(v.isShown) { "${v.resources.getResourceEntryName(id)} is not shown" }
        v.performClick()
    }

    /** Texts of the app's toasts (ToastUtils draws them in its own view). */
    fun toasts(): List<String> = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { it.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString() }
}
