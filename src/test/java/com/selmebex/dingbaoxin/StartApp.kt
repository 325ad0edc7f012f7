package com.selmebex.dingbaoxin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.lifecycle.viewModelScope
import backend.BackendServer
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import com.selmebex.dingbaoxin.ui.login.viewmodel.loginByUserNameJob
import java.io.File
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start, the way Android starts the app: the Application named in the manifest (Robolectric makes it), then the
 * launcher activity (SplashActivity) and each screen it leads to, with the backend stand-in running on 127.0.0.1.
 * Each screen is saved as a PNG under target/start/ and printed as "StartApp: <activity> -> <png>".
 *
 *     mvn -B test -pl app -am -Dtest=StartApp -DfailIfNoTests=false [-Dstart.login=zhangsan [-Dstart.password=123456]]
 *
 * Logged out by default. start.login first logs a seed user in through the app's own login (LoginViewModel), which
 * keeps the session the way the app does (YmyUserManager), so the start goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val login = System.getProperty("start.login")?.takeIf { it.isNotEmpty() }
        val passwords = mapOf("zhangsan" to "123456", "lisi" to "654321", "wangwu" to "abc123")
        for ((activity, png) in start(login, System.getProperty("start.password") ?: passwords[login])) {
            println("StartApp: ${activity.javaClass.name} -> ${png.absolutePath}")
        }
    }

    companion object {
        /** Starts the app from its launcher intent; the screens it reaches, in order, with their PNGs. */
        fun start(login: String? = null, password: String? = null): List<Pair<Activity, File>> {
            val server = BackendServer().start()
            try {
                val app = RuntimeEnvironment.getApplication()
                // the hosts SettingHostActivity keeps, read at the process start
                app.getSharedPreferences("dbx_preference", Context.MODE_PRIVATE).edit().apply {
                    for (key in listOf("JAVA_BASE_URL", "NODE_BASE_URL", "IM_BASE_URL") + webHostKeys) {
                        putString(key, server.url)
                    }
                }.commit()
                if (login != null) login(login, password ?: "")
                hostProcessAndStations()
                val dir = File("target/start").apply { mkdirs() }
                val screens = mutableListOf<Pair<Activity, File>>()
                var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
                while (intent != null && screens.size < 5) {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(intent.component!!.className) as Class<Activity>
                    val controller = Robolectric.buildActivity(type, intent).setup()
                    settle(1000)
                    val png = File(dir, "${screens.size + 1}-${type.simpleName}.png")
                    snap(controller.get(), png)
                    screens += controller.get() to png
                    intent = nextStarted(5000)
                    if (controller.get().isFinishing) controller.pause().stop().destroy()
                }
                return screens
            } finally {
                server.stop()
            }
        }

        /** Password login of a seed user through LoginViewModel (as the login screen's button does). */
        private fun login(name: String, password: String) {
            val viewModel = GlobalContext.get().get<LoginViewModel>()
            viewModel.viewModelScope.launch { viewModel.loginByUserNameJob(this, name, password) }
            val end = System.currentTimeMillis() + 10_000
            while (viewModel.netUiLiveData.value?.let { it.isLoginSuccess == true || it.isError != null } != true &&
                System.currentTimeMillis() < end) {
                // an account in several companies picks one, as the company picker does: the first
                if (viewModel.netUiLiveData.value?.selectCompanyAction == LoginViewModel.SELECT_COMPANY_SHOW) {
                    viewModel.requestSwitchUserCompany(viewModel.companyList.first())
                }
                settle(100)
            }
            check(YmyUserManager.isLogin()) { "login $name failed: ${viewModel.netUiLiveData.value?.isError}" }
        }

        /** Runs the main looper for [ms] of its clock, giving the app's network threads real time too. */
        private fun settle(ms: Long) {
            repeat((ms / 100).toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
        }

        private fun nextStarted(ms: Long): Intent? {
            repeat((ms / 100).toInt()) {
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
                settle(100)
            }
            return null
        }

        private fun snap(activity: Activity, png: File) {
            val decor = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
