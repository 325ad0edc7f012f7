/*
 * Stores the logged-in user as JSON and the token as a separate string in one private
 * SharedPreferences file, with a cached UserInfo in memory. The user getter loads or reuses that
 * cache, saveUserInfo, setUserInfo and saveToken write through to it, and deleteUser drops both
 * keys. Login state and the current company's ids are worked out from user on every read.
 */
package com.selmebex.core.user

import android.app.Application
import android.content.Context
import com.selmebex.core.Ktx
import com.selmebex.core.gson.GsonUtils

/**
 * 当前登录用户。用户与 token 存在 SharedPreferences 里，重启应用后会话仍在；
 * deleteUser（退出登录）清除两者。
 */
object YmyUserManager {

    private const val KEY_USER = "user"
    private const val KEY_TOKEN = "token"

    /** 内存里的用户属于读取它的那个应用实例；调用方可以直接修改它的可变字段再保存 */
    private var mUser: UserInfo? = null
    private var mUserApp: Application? = null

    private fun prefs() = Ktx.app.getSharedPreferences("dbx_user", Context.MODE_PRIVATE)

    /** 当前用户；未登录时是一个空的 UserInfo */
    @get:JvmName("currentUser")
    val user: UserInfo
        /**
         * Reloads when nothing is cached or when the cache came from a different Application
         * instance. Missing JSON gives an empty UserInfo, which is then cached as well.
         */
        @Synchronized get() {
            if (mUser == null || mUserApp !== Ktx.app) {
                mUser = prefs().getString(KEY_USER, null)
                    ?.let { GsonUtils.mGson.fromJson(it, UserInfo::class.java) } ?: UserInfo()
                mUserApp = Ktx.app
            }
            return mUser!!
        }

    fun getUser(): UserInfo = user

    /**
     * Renamed so the getter does not clash with isLogin() below on the JVM. currentUser and
     * currentMapLocationId are renamed for the same reason.
     */
    @get:JvmName("isLoginState")
    val isLogin: Boolean
        get() = user.accountId != 0L

    fun isLogin(): Boolean = isLogin

    private val currentCompany: CompanyInfo?
        get() = user.companies.firstOrNull { it.companyId == user.companyId }

    val mapId: String
        get() = currentCompany?.mapId ?: ""

    @get:JvmName("currentMapLocationId")
    val mapLocationId: String
        get() = currentCompany?.mapLocationId ?: ""

    fun getMapLocationId(): String = mapLocationId

    /** 登录接口返回的 token；保存用户前先存下，之后的请求都带着它 */
    fun getToken(): String = prefs().getString(KEY_TOKEN, "") ?: ""

    /**
     * The token key is written on every call, but the stored user's copy is updated only when
     * accountId is not 0.
     */
    fun saveToken(token: String) {
        prefs().edit().putString(KEY_TOKEN, token).apply()
        if (isLogin) {
            saveUserInfo(user.copy(token = token))
        }
    }

    @Synchronized
    fun saveUserInfo(user: UserInfo) {
        mUser = user
        mUserApp = Ktx.app
        // The cache holds the new user at once, while apply writes to disk in the background.
        prefs().edit().putString(KEY_USER, GsonUtils.mGson.toJson(user)).apply()
    }

    fun setUserInfo(
        phone: String, idCardNo: String, gender: Int, nickname: String, realName: String, avatarUrl: String,
        permissions: MutableList<Long>, companies: MutableList<CompanyInfo>
    ) {
        // copy keeps the current accountId, token and companyId and replaces only the listed
        // fields. The lists passed in become the user's lists themselves.
        saveUserInfo(
            user.copy(
                phone = phone, idCardNo = idCardNo, gender = gender, nickname = nickname, realName = realName,
                avatarUrl = avatarUrl, permissions = permissions, companies = companies
            )
        )
    }

    @Synchronized
    fun deleteUser() {
        mUser = null
        // The next read of user finds no JSON and yields an empty UserInfo, so isLogin turns
        // false.
        prefs().edit().remove(KEY_USER).remove(KEY_TOKEN).apply()
    }
}
