package com.selmebex.dingbaoxin.event

import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import com.selmebex.core.HttpResult
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.MD5Utils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.dingbaoxin.net.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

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
        YmyUserManager.saveUserInfo(YmyUserManager.user.copy(accountId = 1, userId = userId, realName = realName, companyId = r.data.companyId))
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

    /** Texts of the app's toasts (ToastUtils draws them in its own view). */
    fun toasts(): List<String> = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { it.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString() }
}
