/*
 * Checks core rules under Robolectric: the user session surviving a simulated process restart,
 * KtxManager tracking the current activity, requestPermission reporting grant or denial, and index
 * sorting of names. A restart replaces Ktx.app with a fresh Application on the same base context.
 * Because the storage is shared, anything still true afterwards had to come back through that
 * storage.
 */
package com.selmebex.core

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.widget.indexlib.indexbar.helper.IndexBarDataHelperImpl
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    /** A second start of the app over the same storage, as after a process restart. */
    private class RestartedApp(base: Context) : Application() {
        init {
            // Sharing the test Application's base context gives the new instance the same
            // preferences and files.
            attachBaseContext(base)
        }
    }

    private fun restart() {
        Ktx.app = RestartedApp(RuntimeEnvironment.getApplication().baseContext)
    }

    @Test
    fun loginSurvivesRestartAndLogoutClearsIt() {
        assertFalse(YmyUserManager.isLogin())
        YmyUserManager.saveToken("t-1")
        // companyId 7 names the second company in the list, not the first (3). The expected mapId
        // "m7" and location "l7" after restart therefore show the current company is found by id,
        // not by list position.
        val company = CompanyInfo(7, "一厂").apply { mapId = "m7"; mapLocationId = "l7" }
        YmyUserManager.saveUserInfo(
            UserInfo(accountId = 42, realName = "张三", token = YmyUserManager.getToken(), companyId = 7,
                companies = mutableListOf(CompanyInfo(3, "二厂"), company), permissions = mutableListOf(5L))
        )
        restart()
        assertTrue(YmyUserManager.isLogin)
        assertEquals("张三", YmyUserManager.user.realName)
        assertEquals("t-1", YmyUserManager.getToken())
        assertEquals("m7", YmyUserManager.mapId)
        assertEquals("l7", YmyUserManager.getMapLocationId())

        // After deletion and a restart, the test expects an empty token and a user whose accountId
        // is 0L, not a missing user.
        YmyUserManager.deleteUser()
        restart()
        assertFalse(YmyUserManager.isLogin())
        assertEquals("", YmyUserManager.getToken())
        assertEquals(0L, YmyUserManager.getUser().accountId)
    }

    @Test
    fun currentActivityFollowsResumeAndFinish() {
        // setup() drives create, start and resume, so each newly built activity becomes the
        // current one.
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        assertSame(first.get(), KtxManager.getCurrentActivity())
        val second = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        assertSame(second.get(), KtxManager.currentActivity)
        // finish() alone, before any of second's lifecycle callbacks run, is expected to hand
        // "current" back to first.
        second.get().finish()
        assertSame(first.get(), KtxManager.currentActivity)
        second.pause().stop().destroy()
        // Resuming first again, after second is destroyed, must leave it current.
        first.resume()
        assertSame(first.get(), KtxManager.currentActivity)
    }

    @Test
    fun permissionRequestReportsGrantAndDenial() {
        val results = mutableListOf<String>()
        val camera = arrayOf(Manifest.permission.CAMERA)
        // Each ask uses a fresh activity, so each answer below belongs to its own request.
        fun ask() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().also {
            requestPermission(it, "请开启相机权限", camera, { results += "granted" }, { results += "denied" })
        }
        // The user's answer, as the system hands it to the activity.
        fun ComponentActivity.answer(result: Int) {
            // Robolectric records the code and permissions of the last request the activity made.
            // Passing them back unchanged lets requestPermission match the answer to its own
            // request.
            val request = shadowOf(this).lastRequestedPermission
            onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        }

        val first = ask()
        // Nothing is reported until the user answers.
        assertEquals(listOf<String>(), results)
        first.answer(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("denied"), results)
        ask().answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("denied", "granted"), results)

        // Once the permission is already held, the request reports "granted" straight away, with
        // no answer given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ask()
        assertEquals(listOf("denied", "granted", "granted"), results)
    }

    @Test
    fun indexSortsChineseNamesByPinyinWithHashForTheRest() {
        // Expected order: latin and pinyin-initial names by their tag letter (阿明 gives A, bob
        // gives B), and "123", which has no letter, tagged "#" and placed last. The list is sorted
        // in place, and each item gets its baseIndexTag set.
        val people = listOf("张三", "阿明", "123", "bob", "李四", "王五").map { ContactsPersonInfo(userName = it) }
        IndexBarDataHelperImpl().sortSourceDatas(people)
        assertEquals(listOf("阿明", "bob", "李四", "王五", "张三", "123"), people.map { it.userName })
        assertEquals(listOf("A", "B", "L", "W", "Z", "#"), people.map { it.baseIndexTag })
    }
}
