/*
 * The process Application. onCreate sets the top-level appContext first, then sets up logging, the
 * uncaught-exception handler, Koin, the course module, floating windows and push, in that order.
 * As LearnInit.LearnManager it gives the course module the current user from YmyUserManager and a
 * logout hook.
 */
package com.selmebex.dingbaoxin

import android.app.Application
import android.content.Context
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.selmebex.core.Ktx
import com.selmebex.core.exception.GlobalThreadUncaughtExceptionHandler
import com.lzf.easyfloat.EasyFloat
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.di.appModules
import com.selmebex.dingbaoxin.manager.FloatManager
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager
import com.selmebex.learntiktok.LearnInit
import com.selmebex.learntiktok.model.LearnUserInfo
import com.selmebex.dingbaoxin.push.ali.PushManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * 应用的 Context，Application.onCreate 里最先设置
 */
lateinit var appContext: Context

class DBXApplication : Application(), LearnInit.LearnManager {

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other setup so later init code can read appContext; reading a
        // lateinit before this throws UninitializedPropertyAccessException.
        appContext = this
        Ktx.initialize(this)
        // Clearing first keeps a single Android adapter registered even if onCreate runs again in
        // the same process.
        Logger.clearLogAdapters()
        Logger.addLogAdapter(AndroidLogAdapter())
        GlobalThreadUncaughtExceptionHandler.setUp()
        // A test process builds one Application per test; Koin keeps a single global container.
        GlobalContext.stopKoin()
        startKoin {
            androidContext(this@DBXApplication)
            modules(appModules)
        }
        // 课程模块（在 Koin 之后：它加载自己的模块）
        LearnInit.init(this, this)
        // 浮窗
        EasyFloat.init(this)
        FloatManager.init()
        // 推送
        PushManager.init(this)
    }

    /**
     * Builds a fresh LearnUserInfo from YmyUserManager.user on every call, so the course module
     * gets the current user and token, not values captured at start.
     */
    override fun getUserInfo(): LearnUserInfo = YmyUserManager.user.let {
        LearnUserInfo(it.userId, it.realName, it.avatarUrl, it.token, it.companyId)
    }

    /**
     * The course module's logout goes through the app's own LoginAndLogoutManager.
     */
    override fun doLogout() = LoginAndLogoutManager.doLogout()
}
