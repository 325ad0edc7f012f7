/*
 * Lets an intercepted onClick run only when AopClickUtil does not flag it as a repeat of the same
 * view within DEFAULT_INTERVAL; aspectOf hands out one shared instance.
 */
package com.selmebex.dingbaoxin.aop

import android.view.View
import org.aspectj.lang.ProceedingJoinPoint

/**
 * View.OnClickListener.onClick 的切面：快速重复点击不执行。
 * 没有织入步骤，织入后的代码经 aspectOf() 取得这个实例并调用 viewOnClickJoinPoint。
 */
class AopClickAspect {

    fun viewOnClickJoinPoint(joinPoint: ProceedingJoinPoint) {
        // With no View argument null is passed, which AopClickUtil counts as View.NO_ID, so such
        // clicks share one id.
        val view = joinPoint.args.firstOrNull { it is View } as View?
        if (!AopClickUtil.isViewFastDoubleClick(view, AopClickUtil.DEFAULT_INTERVAL)) {
            // Not calling proceed() drops the click entirely.
            joinPoint.proceed()
        }
    }

    companion object {
        private val instance = AopClickAspect()

        @JvmStatic
        fun aspectOf(): AopClickAspect = instance
    }
}
