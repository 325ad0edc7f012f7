/*
 * Runs the app's launch path end to end through StartApp.start. A logged-out start is expected to
 * reach the login screen and a logged-in start the main screen, each screen leaving a non-empty
 * PNG. The third test drives SplashActivity directly against SamePortBackend. It checks that the
 * countdown ticks once a second and that no screen is started while the splash is stopped.
 */
package com.selmebex.dingbaoxin

import android.os.Looper
import android.widget.TextView
import com.selmebex.dingbaoxin.manager.SamePortBackend
import com.selmebex.dingbaoxin.manager.logIn
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.SplashActivity
import com.selmebex.dingbaoxin.ui.login.activity.LoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartAppTest {

    // each start is a process start: a test gets its own Application (and Koin), as a new process would
    @Test
    fun loggedOut_theStartReachesTheLoginScreen() {
        // The expected list holds exactly two screens, so any extra screen started after the login
        // screen fails the test.
        val screens = StartApp.start()
        assertEquals(listOf(SplashActivity::class.java, LoginActivity::class.java), screens.map { it.first.javaClass })
        assertTrue(screens.all { it.second.length() > 0 })
    }

    @Test
    fun loggedIn_theStartReachesTheMainScreen() {
        val screens = StartApp.start("zhangsan", "123456")
        assertEquals(listOf(SplashActivity::class.java, MainActivity::class.java), screens.map { it.first.javaClass })
        assertTrue(screens.all { it.second.length() > 0 })
    }

    @Test
    fun loggedIn_theSplashCountsDownOnceASecond_andWaitsInTheBackground() {
        val server = SamePortBackend.start()
        logIn("zhangsan", "123456")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Pausing and resuming before advancing the clock checks that a resume doesn't restart or
        // double the countdown.
        splash.pause().resume()
        // 1100 ms of main-looper time is one tick plus margin, so the label must show exactly one
        // step down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals("2 秒钟", splash.get().findViewById<TextView>(R.id.tv_countdown).text.toString())
        splash.pause().stop()
        // Three more seconds while stopped would be enough for the countdown to finish, yet no
        // activity may be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        server.stop()
    }
}
