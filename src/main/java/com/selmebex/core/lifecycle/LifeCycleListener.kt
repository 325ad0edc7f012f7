/*
 * Receives the Activity resume and pause events that KtxLifeCycleCallBack passes to every
 * registered listener.
 */
package com.selmebex.core.lifecycle

import android.app.Activity

/**
 * Activity 前后台切换的监听，通过 KtxLifeCycleCallBack.setLifeCycleListener 注册
 */
interface LifeCycleListener {

    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)
}
