/*
 * Handles one button of the alarm close dialog. Each click builds an AspectJ join point from a
 * static part created once in the companion, and the advice drops the click when
 * isViewFastDoubleClick(view, 1000L) returns true. Otherwise the body records close action 3 on
 * the activity and confirms the alarm with 3 through mAlarmToImManager. It differs from
 * CloseDialogAction5Listener only in that value and in the signature it registers.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CloseDialogAction3Listener(val setup: AlarmCloseDialogLambda) : View.OnClickListener {
    override fun onClick(v: View?) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v)
        onClickAroundBody1Advice(
            this,
            v,
            joinPoint,
            AopClickAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    private companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", CloseDialogAction3Listener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmCloseDialog\$\$inlined\$apply\$lambda\$1\$1",
                    "android.view.View", "it", "", "void"
                ), 416
            )
        }

        private fun onClickAroundBody1Advice(
            listener: CloseDialogAction3Listener,
            v: View?,
            thisJoinPoint: JoinPoint?,
            aspect: AopClickAspect?,
            pjp: ProceedingJoinPoint
        ) {
            // The view is args[0] of the join point, which is the v passed to makeJP; the cast
            // needs it to be non-null.
            val view = pjp.args[0] as View
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) onClickAroundBody0(listener, v, pjp)
        }

        private fun onClickAroundBody0(listener: CloseDialogAction3Listener, v: View?, thisJoinPoint: JoinPoint?) {
            listener.setup.activity.apply {
                // closeAction is assigned before confirmAlarm, so it already reads 3 while that
                // call runs.
                closeAction = 3
                mAlarmToImManager.confirmAlarm(3)
            }
        }
    }
}
