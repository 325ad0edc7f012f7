/*
 * Handles the other close-dialog button, mirroring CloseDialogAction3Listener with the value 5.
 * onClick wraps v in an AspectJ join point built from a static part held by the companion, and the
 * advice filters repeat clicks through isViewFastDoubleClick(view, 1000L). The body then stores 5
 * in the activity's closeAction before calling mAlarmToImManager.confirmAlarm(5).
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CloseDialogAction5Listener(val setup: AlarmCloseDialogLambda) : View.OnClickListener {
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
            // The companion's init fills joinPointStaticPart once, on first use of the companion,
            // so every later onClick reuses the same static part.
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", CloseDialogAction5Listener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmCloseDialog\$\$inlined\$apply\$lambda\$1\$2",
                    "android.view.View", "it", "", "void"
                ), 420
            )
        }

        private fun onClickAroundBody1Advice(
            listener: CloseDialogAction5Listener,
            v: View?,
            thisJoinPoint: JoinPoint?,
            aspect: AopClickAspect?,
            pjp: ProceedingJoinPoint
        ) {
            val view = pjp.args[0] as View
            // A true result from isViewFastDoubleClick ends the click here, with no confirm call
            // and no change to closeAction.
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) onClickAroundBody0(listener, v, pjp)
        }

        private fun onClickAroundBody0(listener: CloseDialogAction5Listener, v: View?, thisJoinPoint: JoinPoint?) {
            listener.setup.activity.apply {
                closeAction = 5
                mAlarmToImManager.confirmAlarm(5)
            }
        }
    }
}
