/*
 * Ordered list of live Activities, filled by KtxLifeCycleCallBack; the end of the list is the top.
 */
package com.selmebex.core.lifecycle

import android.app.Activity

/**
 * Activity 栈：最近 resume 的在栈顶；当前 Activity 是栈顶上第一个没有在 finish 的
 */
object KtxManager {

    private val activityStack = mutableListOf<Activity>()

    /**
     * The renamed getter avoids a clash with getCurrentActivity() below on the JVM.
     */
    @get:JvmName("currentActivityOrNull")
    val currentActivity: Activity?
        get() = activityStack.lastOrNull { !it.isFinishing }

    fun getCurrentActivity(): Activity? = currentActivity

    internal fun pushActivity(activity: Activity) {
        // Removing first keeps each Activity listed once: pushing A, then B, then A again leaves
        // [B, A].
        activityStack.remove(activity)
        activityStack.add(activity)
    }

    internal fun popActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun finishAllActivity() {
        // Finishing a copy lets the list change during the loop; later destroy callbacks find
        // nothing left to remove.
        activityStack.toList().forEach { it.finish() }
        activityStack.clear()
    }
}
