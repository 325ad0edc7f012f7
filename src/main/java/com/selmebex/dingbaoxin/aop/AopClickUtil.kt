/*
 * Keeps one shared record of the last accepted click, its time and view id, across all views; a
 * click on another view always passes and replaces the record.
 */
package com.selmebex.dingbaoxin.aop

import android.os.SystemClock
import android.view.View

/**
 * 判断同一个 View 是否被快速重复点击
 */
object AopClickUtil {
    const val DEFAULT_INTERVAL = 1000L

    private var mLastClickTime = 0L
    private var mLastClickViewId = View.NO_ID

    /**
     * 与上一次点击是同一个 View，且间隔小于 [frequency] 毫秒时返回 true
     */
    @JvmStatic
    fun isViewFastDoubleClick(view: View?, frequency: Long): Boolean {
        // elapsedRealtime counts from boot and is not affected by wall-clock changes.
        val time = SystemClock.elapsedRealtime()
        val viewId = view?.id ?: View.NO_ID
        // Example: the same view clicked at 5000 and 5600 ms with frequency 1000 gives 600, in
        // range, so true; a negative difference is out of range and counts as a new click.
        val fast = viewId == mLastClickViewId && time - mLastClickTime in 0 until frequency
        // Only accepted clicks reset the record, so a third tap at 6100 ms, 1100 after the first
        // accepted one, passes even though it is 500 after the blocked one.
        if (!fast) {
            mLastClickTime = time
            mLastClickViewId = viewId
        }
        return fast
    }
}
