/*
 * Keeps KtxManager's stack in step with Activity events by pushing created and resumed Activities
 * and popping destroyed ones. It passes resume and pause on to the listeners in the order they
 * registered.
 */
package com.selmebex.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 全局 Activity 生命周期回调：维护 KtxManager 的 Activity 栈，并把 resume/pause 转发给已注册的监听
 */
object KtxLifeCycleCallBack : Application.ActivityLifecycleCallbacks {

    /** 每个调用方注册一个监听，互不替换 */
    private val listeners = mutableListOf<LifeCycleListener>()

    fun setLifeCycleListener(listener: LifeCycleListener) {
        // Duplicates are found by equals, so registering the same listener twice leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        KtxManager.pushActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Pushing again on resume moves an Activity that is already listed to the top.
        KtxManager.pushActivity(activity)
        // Iterating over a copy lets a listener register another listener during dispatch without
        // a ConcurrentModificationException.
        listeners.toList().forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        listeners.toList().forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        KtxManager.popActivity(activity)
    }
}
