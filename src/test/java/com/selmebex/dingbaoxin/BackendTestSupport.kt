package com.selmebex.dingbaoxin

import backend.BackendServer
import com.selmebex.core.utils.MD5Utils
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.learntiktok.net.ok3.client.LearnBaseServiceClient
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.selmebex.core.user.YmyUserManager
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The page hosts that WebUrlConstant reads from its Preferences once, at its first use. */
val webHostKeys = listOf("HYBRID_WEB_URL", "BASE_PHP_WEB_URL", "QUICK_WEB_BASE_URL", "ROUTE_MAP_WEB_URL", "DATAV_WEB_URL")

/**
 * Starts the backend stand-in on a free port of 127.0.0.1 and points the app's REST, IM and learn clients at it, and
 * the page hosts too, so no page names a fixed address.
 */
fun startBackend(seed: String = BackendServer.defaultSeed()): BackendServer = BackendServer(seed).start().also {
    AppBaseServiceClient.DBX_JAVA_BASE_URL = it.url
    AppBaseServiceClient.IM_BASE_URL = it.url
    LearnBaseServiceClient.NODE_BASE_URL = it.url
    RuntimeEnvironment.getApplication().getSharedPreferences("dbx_preference", Context.MODE_PRIVATE).edit()
        .apply { webHostKeys.forEach { key -> putString(key, it.url) } }.commit()
}

/** Logs the seed user zhangsan in by password through the app's UserRepository; the token is kept. */
fun loginZhangsan() = runBlocking {
    GlobalContext.get().get<UserRepository>()
        .login(AppUserReqParams(account = "zhangsan", password = MD5Utils.md5Encrypt32Lower("dingbaox123456"), type = "password"))
}

/** Runs the main looper until [done] holds (replies come on IO threads and are handled on Main), at most 10 s. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The view under [root] that shows [text], if one is shown. */
fun shownText(root: View, text: String): View? = if (root is TextView && root.text.toString() == text && root.isShown) root
    else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shownText(g.getChildAt(it), text) } }

/** Taps what shows [text] under [root] (a tab, a title, a row): the nearest clickable view holding it. */
fun tapText(root: View, text: String) {
    var v = shownText(root, text) ?: throw AssertionError("nothing shows \"$text\"")
    while (!v.isClickable) v = v.parent as View
    v.performClick()
}

/**
 * The host's part that Robolectric leaves out: Android creates the manifest's providers before the Application
 * (ProcessLifecycleOwnerInitializer, which gives KtxAppLifeObserver and LocationHelper the process's foreground and
 * background), and the positioning service keeps the beacon stations of the signed-in user's map where LocationHelper
 * names them: "hdemHKgcNepcwNJbaGaK" (taken as it is) under the app's files, `<map>.json` (README, Beacon stations).
 */
fun hostProcessAndStations() {
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    val map = YmyUserManager.getMapLocationId().ifEmpty { return }
    File(RuntimeEnvironment.getApplication().filesDir, "hdemHKgcNepcwNJbaGaK/$map.json").apply { parentFile!!.mkdirs() }
        .writeText("""[{"uuid":"$STATION_UUID","major":1,"minor":1,"x":10,"y":10,"floorId":1},""" +
            """{"uuid":"$STATION_UUID","major":1,"minor":2,"x":30,"y":10,"floorId":1}]""")
}

const val STATION_UUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825"
