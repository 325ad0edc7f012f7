/*
 * Keeps foreground state in one flag: ON_START sets appForeGround to true and ON_STOP sets it to
 * false. It reads false until the first ON_START.
 */
package com.selmebex.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 应用前后台状态（ProcessLifecycleOwner）
 */
object KtxAppLifeObserver : LifecycleObserver {

    var appForeGround = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        appForeGround = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        appForeGround = false
    }
}
