package com.selmebex.dingbaoxin.manager

import android.os.Looper
import backend.BackendServer
import com.selmebex.core.HttpResult
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.MD5Utils
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.net.ok3.request.AppUserReqParams
import com.selmebex.dingbaoxin.net.repository.UserRepository
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * A fresh backend stand-in for each test, always on the port the first one took in this JVM: EventLocationManager
 * builds its client once, with the base URL of that moment (the app takes a new host only after a restart).
 */
object SamePortBackend {
    private var port = 0

    fun start(): BackendServer = BackendServer().start(port).also {
        port = URI(it.url).port
        AppBaseServiceClient.DBX_JAVA_BASE_URL = it.url
    }
}

/** Logs in by password and stores the user the way LoginViewModel.saveUserInfo does. */
fun logIn(account: String, password: String, companyId: Int? = null) = runBlocking {
    val users = GlobalContext.get().get<UserRepository>()
    users.login(AppUserReqParams(account = account, password = MD5Utils.md5Encrypt32Lower("dingbaox$password"), type = "password"))
    companyId?.let { users.switchUserCompany(it) }
    val me = (users.refreshUserInfo() as HttpResult.Success).data
    val company = CompanyInfo(me.companyId, me.company?.nickname ?: "").apply { mapId = me.mapId; mapLocationId = me.locationId }
    YmyUserManager.saveUserInfo(UserInfo(me.accountId, me.id, account, me.avatarUrl, me.gender, me.idCardNo, me.nickname, me.phone,
        me.realname, YmyUserManager.getToken(), me.companyId, company.nickname, mutableListOf(company), me.permissions ?: mutableListOf()))
}

/** Runs the main looper until [f] gives a value (the managers' requests run on IO and answer on Main). */
fun <T> until(what: String, f: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        f()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no answer: $what")
}
