/*
 * Calls the repositories the app resolves from Koin's GlobalContext against a BackendServer that
 * is started before and stopped after each test. login hashes the password with MD5 after a fixed
 * prefix and sends it as a password login. errorMessage digs the server's message out of an
 * HttpResult.Error. Tests cover password and SMS login, the token on later calls, company paging
 * and switching, alarm steps, upgrade info, file upload and an unreachable server.
 */
package com.selmebex.dingbaoxin.net

import com.selmebex.dingbaoxin.startBackend
import android.os.Looper
import backend.BackendServer
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.upload.UploadViewModel
import com.selmebex.core.utils.MD5Utils
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.dingbaoxin.net.repository.UpgradeRepository
import com.selmebex.dingbaoxin.net.repository.UserRepository
import com.selmebex.dingbaoxin.net.repositoryv2.AlarmV2ListRepository
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The repositories (from the app's Koin definitions) against the backend stand-in, called the way the
 * view models call them.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The reified T lets Koin resolve the type from the call site; users resolves it again on each
     * read.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    private val users get() = get<UserRepository>()

    private fun login(name: String, password: String) = runBlocking {
        users.login(AppUserReqParams(account = name, password = MD5Utils.md5Encrypt32Lower("dingbaox$password"), type = "password"))
    }

    /**
     * The casts fail the test if the result is a success or its exception is not a DBXHttpError.
     */
    private fun errorMessage(result: HttpResult<*>) = ((result as HttpResult.Error).exception as DBXHttpError).mErrorMessage

    @Test
    fun passwordLogin_checksPassword_andLaterCallsCarryItsToken() {
        // Before any login no token exists, so fetching the user is an error.
        assertTrue(runBlocking { users.refreshUserInfo() } is HttpResult.Error)
        assertEquals("账号或密码错误", errorMessage(login("zhangsan", "wrong")))

        val ok = login("zhangsan", "123456") as HttpResult.Success
        assertEquals(1, ok.data.companyId)
        // This account belongs to companies 1 and 2, in that order.
        assertEquals(listOf(1, 2), ok.data.users.map { it.companyResp.id })
        val me = runBlocking { users.refreshUserInfo() } as HttpResult.Success
        assertEquals("张三", me.data.realname)
    }

    @Test
    fun smsCode_logsIn_andResetsThePasswordForTheNextLogin() = runBlocking {
        val phone = "13800000002"
        val token = (users.getSendVerificationCode(phone) as HttpResult.Success).data.verifyToken
        // A valid token with the wrong code 000000 is refused with the server's message.
        assertEquals("验证码错误或已失效", errorMessage(users.login(AppUserReqParams(phone, "", token, "000000", "code"))))
        // The test server keeps the last code sent to each phone; `!!` fails if none was sent.
        val code = server.lastSmsCode(phone)!!
        val login = users.login(AppUserReqParams(phone, "", token, code, "code")) as HttpResult.Success
        assertEquals(phone, login.data.phone)

        // The reset asks for its own token and uses the newest code for this phone.
        val resetToken = (users.getSendVerificationCode(phone) as HttpResult.Success).data.verifyToken
        assertTrue(users.modifyForgetPassWord(phone, "new-pass", server.lastSmsCode(phone)!!, resetToken) is HttpResult.Success)
        // The phone belongs to lisi: after the reset the old password fails and the new one works.
        assertTrue(login("lisi", "654321") is HttpResult.Error)
        assertTrue(login("lisi", "new-pass") is HttpResult.Success)
    }

    @Test
    fun companyList_pages_andSwitchChangesTheSessionCompany() = runBlocking {
        login("zhangsan", "123456")
        // The first argument changes between the two calls while the second stays 1. Together the
        // two results give companies 1 then 2.
        val page1 = users.getCompanyList(1, 1) as HttpResult.Success
        val page2 = users.getCompanyList(2, 1) as HttpResult.Success
        assertEquals(listOf(1, 2), (page1.data + page2.data).map { it.asJsonObject["companyId"].asInt })

        assertEquals(2, (users.switchUserCompany(2) as HttpResult.Success).data.companyId)
        // After the switch the session user is the one in company 2, so refreshUserInfo returns
        // that id.
        assertEquals("u201", (users.refreshUserInfo() as HttpResult.Success).data.id)
    }

    @Test
    fun alarmActions_showInTheNextList_andRuleBreaksReturnTheServersMessage() = runBlocking {
        login("zhangsan", "123456")
        val alarms = get<AlarmV2ListRepository>()
        // Returns null when the alarm is no longer in the list.
        suspend fun status(id: Int) = (alarms.getAlarmListInfo() as HttpResult.Success).data!!
            .map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }?.get("status")?.asInt

        // Arriving before accepting breaks the step order, and the server's message comes back.
        assertEquals("请先接警", errorMessage(alarms.requestArrivedAlarm(501)))
        alarms.requestAcceptAlarm(501)
        alarms.requestArrivedAlarm(501)
        // After accept and arrive, the list shows status 6.
        assertEquals(6, status(501))
        assertTrue(alarms.requestConductAlarm(501, 2, "已处理", "") is HttpResult.Success)
        // Once handled, alarm 501 drops out of the list.
        assertEquals(null, status(501))
    }

    @Test
    fun learnEnvelope_checkAppUpgrade() = runBlocking {
        val upgrade = get<UpgradeRepository>()
        val versions = upgrade.checkAppUpgrade() as HttpResult.Success
        assertEquals(63, versions.data[0].asJsonObject["ver_code"].asInt)
    }

    @Test
    fun upload_storesTheFiles_andServesThemBack() {
        login("zhangsan", "123456")
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        var urls: List<String>? = null
        UploadViewModel().uploadFile(arrayListOf(file.path), "alarm/A1001", object : UploadViewModel.CallBack {
            override fun onSuccess(ossTag: String, resultList: ArrayList<String>) { urls = resultList }
            // Any upload error fails the test at once instead of waiting for the timeout.
            override fun onError(errorMsg: String) = fail(errorMsg)
            override fun showLoading(show: Boolean) {}
        })
        val end = System.currentTimeMillis() + 10_000
        // Polls the main looper for up to 10 s for onSuccess; on timeout `urls!!` throws.
        while (urls == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() requires exactly one URL for the one file; its bytes must match the file.
        assertArrayEquals(file.readBytes(), URL(urls!!.single()).readBytes())
    }

    @Test
    fun unreachableServer_isAnError() {
        // Binds port 0 to get a free port, then closes the socket, so nothing listens there.
        val port = ServerSocket(0).use { it.localPort }
        AppBaseServiceClient.DBX_JAVA_BASE_URL = "http://127.0.0.1:$port/"
        val result = login("zhangsan", "123456") as HttpResult.Error
        // A refused connection comes back as an Error whose cause is an IOException, not as a
        // thrown exception.
        assertTrue(result.exception.cause is IOException)
    }
}
