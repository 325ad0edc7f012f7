/*
 * Calls the setting view models directly against a local backend server that is started and
 * stopped around each test. login signs in through UserRepository first, so that the view models'
 * requests carry a session. finished then drives the main looper until the view model's LiveData
 * holds a state that is no longer loading, and the tests read that state's isSuccess or isError.
 */
package com.selmebex.dingbaoxin.ui.setting

import com.selmebex.dingbaoxin.startBackend
import android.os.Looper
import androidx.lifecycle.LiveData
import backend.BackendServer
import com.selmebex.core.HttpResult
import com.selmebex.core.utils.MD5Utils
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.ui.setting.viewmodel.SettingCompanyViewModel
import com.selmebex.dingbaoxin.ui.setting.viewmodel.UserModifyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account view models (company list, user modify) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {
    private lateinit var server: BackendServer
    /**
     * Read from Koin on each use, so each call gets the repository of the running app graph.
     */
    private val users get() = GlobalContext.get().get<UserRepository>()

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun login(name: String, password: String) = runBlocking {
        // The password is sent as the lower-case MD5 of the prefix dingbaox joined to the plain
        // text. For example, 123456 is hashed as dingbaox123456.
        users.login(AppUserReqParams(account = name, password = MD5Utils.md5Encrypt32Lower("dingbaox$password"), type = "password"))
    }

    /** Runs the main looper until the view model's request has answered (loading is over). */
    private fun <T> finished(live: LiveData<T>, loading: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // A null value, or one still loading, keeps the loop polling. The first finished state
            // is returned.
            live.value?.takeIf { !loading(it) }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun companyList_readsTheAccountsCompanies() {
        login("zhangsan", "123456")
        val vm = SettingCompanyViewModel(users)
        vm.getUserCompanyList()
        val state = finished(vm.netUiLiveData) { it.isLoading }
        assertEquals(listOf(1, 2), state.isSuccess!!.map { it.companyId })
    }

    @Test
    fun modifyPassword_needsTheOldOne_andTheNextLoginUsesTheNewOne() {
        login("lisi", "654321")
        val vm = UserModifyViewModel(users)
        vm.modifyPassword("wrong", "new-pass")
        assertEquals("原密码错误", finished(vm.netUiLiveData) { it.isLoading }.isError)

        vm.modifyPassword("654321", "new-pass")
        assertEquals("修改密码成功", finished(vm.netUiLiveData) { it.isLoading }.isSuccess)
        // After the change, a direct repository login fails with the old password and succeeds
        // with the new one.
        assertTrue(login("lisi", "654321") is HttpResult.Error)
        assertTrue(login("lisi", "new-pass") is HttpResult.Success)
    }
}
