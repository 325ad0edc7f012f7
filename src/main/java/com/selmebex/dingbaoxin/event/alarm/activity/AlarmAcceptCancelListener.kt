/*
 * Handles the cancel button of the alarm-accept dialog. Each click builds an AspectJ join point
 * from a static part that the companion prepares once, then passes it to the around-advice method.
 * That method drops the click when AopClickUtil.isViewFastDoubleClick flags the view, and
 * otherwise dismisses the dialog held by the AlarmAcceptDialogSetup given at construction.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

// 报警的取消按钮被点击
class AlarmAcceptCancelListener(val setup: AlarmAcceptDialogSetup) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The join point carries v as its single argument, and the advice reads it back as
        // args[0].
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
            // Runs once when the companion is initialized, so joinPointStaticPart is set before
            // any onClick reads it.
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", AlarmAcceptCancelListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmAcceptDialog\$\$inlined\$apply\$lambda\$1\$1",
                    "android.view.View", "it", "", "void"
                ), 532
            )
        }

        private fun onClickAroundBody1Advice(
            listener: AlarmAcceptCancelListener,
            v: View?,
            thisJoinPoint: JoinPoint?,
            aspect: AopClickAspect?,
            pjp: ProceedingJoinPoint
        ) {
            val view = pjp.args[0] as View
            // The body runs only when isViewFastDoubleClick(view, 1000L) returns false; otherwise
            // the click is dropped with no feedback.
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) onClickAroundBody0(listener, v, pjp)
        }

        private fun onClickAroundBody0(listener: AlarmAcceptCancelListener, v: View?, thisJoinPoint: JoinPoint?) {
            listener.setup.dialog.dismiss()
        }
    }
}
