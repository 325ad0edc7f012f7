/*
 * Stores the application context and a host-supplied manager for the course module, then registers
 * its Koin module. init must run before either lateinit field is read, or the read throws
 * UninitializedPropertyAccessException.
 */
package com.selmebex.learntiktok

import android.content.Context
import com.selmebex.learntiktok.di.getLearnModule
import com.selmebex.learntiktok.model.LearnUserInfo
import org.koin.core.context.loadKoinModules

/**
 * 课程模块初始化
 */
object LearnInit {

    lateinit var appContext: Context //上下文

    lateinit var mLearnManager: LearnManager //管理类

    //初始化
    fun init(con: Context, manager: LearnManager) {
        appContext = con
        mLearnManager = manager
        loadKoinModules(getLearnModule())
    }

    /**
     * 课程模块管理类
     * 1.获取用户信息
     * 2.退出登录
     */
    interface LearnManager {
        fun getUserInfo(): LearnUserInfo //获取用户信息
        fun doLogout() //退出登录
    }

}
