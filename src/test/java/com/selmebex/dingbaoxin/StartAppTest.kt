package com.selmebex.dingbaoxin

import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.SplashActivity
import com.selmebex.dingbaoxin.ui.login.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartAppTest {

    // each start is a process start: a test gets its own Application (and Koin), as a new process would
    @Test
    fun loggedOut_theStartReachesTheLoginScreen() {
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
}
