/*
 * initialize must run before anything reads app, because reading an unset lateinit throws.
 * ImHelper uses app as the context for starting activities.
 */
package com.selmebex.core

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.selmebex.core.lifecycle.KtxAppLifeObserver
import com.selmebex.core.lifecycle.KtxLifeCycleCallBack

/**
 * 核心库入口：保存 Application，注册 Activity 生命周期回调与前后台观察者
 */
object Ktx {

    lateinit var app: Application

    fun initialize(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(KtxLifeCycleCallBack)
        ProcessLifecycleOwner.get().lifecycle.addObserver(KtxAppLifeObserver)
    }
}
