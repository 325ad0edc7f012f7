/*
 * Handles the sure tap on the alarm-arrival dialog: onClick wraps the tap in a join point, the
 * advice ignores repeats within 1000 ms, and the body opens alarm detail, then dismisses the
 * dialog. The join point's static part is built once at class load and shared by every instance.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View

import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AlarmComeSureClickListener(private val owner: AlarmComeDialogLambda) : View.OnClickListener {
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        @JvmStatic
        private fun onClickAroundBody1Advice(listener: AlarmComeSureClickListener, view: View, point: JoinPoint, aspect: AopClickAspect, joinPoint: ProceedingJoinPoint) {
            val joinPointVal: JoinPoint = joinPoint
            // The clicked view is read back from the join point's first argument, which is the
            // View that onClick received.
            val clickedView: View = (joinPointVal.args.get(0) as View)
            // 1000 毫秒内的重复点击不处理
            if (!AopClickUtil.isViewFastDoubleClick(clickedView, 1000)) onClickAroundBody0(listener, view, joinPoint)
        }

        @JvmStatic
        private fun onClickAroundBody0(listener: AlarmComeSureClickListener, view: View, point: JoinPoint) {
            // Detail navigation runs before dismiss, and both reach through the owning lambda's
            // activity and dialog.
            listener.owner.activity.goToAlarmDetail()
            listener.owner.dialog.dismiss()
        }

        private fun initStaticPart() {
            val factory: Factory = Factory("AlarmDialogActivity.kt", AlarmComeSureClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmComeDialog\$\$inlined\$apply\$lambda\$1\$1", "android.view.View", "it", "", "void"), 592)
        }

        init {
            initStaticPart()
        }

    }

    override fun onClick(view: View) {
        // Each tap gets a fresh join point with this as both caller and target and the view as its
        // only argument.
        val point = Factory.makeJP(AlarmComeSureClickListener.Companion.joinPointStaticPart, this, this, view)
        onClickAroundBody1Advice(this, view, point, AopClickAspect.aspectOf(), point as ProceedingJoinPoint)
    }
}
