/*
 * Moves a SeekBar to position 1 on tap: onClick builds a join point, the advice ignores repeat
 * taps within 1000 ms, and the body sets the progress. The static part that describes onClick is
 * made once at class load and shared by all instances.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import android.widget.SeekBar

import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ProgressOneClickListener(private val seekBar: SeekBar?) : View.OnClickListener {
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        @JvmStatic
        private fun onClickAroundBody1Advice(listener: ProgressOneClickListener, view: View, point: JoinPoint, aspect: AopClickAspect, joinPoint: ProceedingJoinPoint) {
            val joinPointVal: JoinPoint = joinPoint
            val clickedView: View = (joinPointVal.args.get(0) as View)
            // 1000 毫秒内的重复点击不处理
            if (!AopClickUtil.isViewFastDoubleClick(clickedView, 1000)) onClickAroundBody0(listener, view, joinPoint)
        }

        @JvmStatic
        private fun onClickAroundBody0(listener: ProgressOneClickListener, view: View, point: JoinPoint) {
            // A null seekBar makes the tap a no-op. SeekBar clamps progress to its range, so with
            // a max of 0 the progress stays 0.
            listener.seekBar?.progress = 1
        }

        private fun initStaticPart() {
            val factory: Factory = Factory("AlarmDialogActivity.kt", ProgressOneClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmCreateWorkOrderDialog\$\$inlined\$apply\$lambda\$1\$2", "android.view.View", "it", "", "void"), 310)
        }

        init {
            initStaticPart()
        }

    }

    override fun onClick(view: View) {
        // The view becomes the join point's only argument, which the advice reads back as the
        // clicked view.
        val point = Factory.makeJP(joinPointStaticPart, this, this, view)
        onClickAroundBody1Advice(this, view, point, AopClickAspect.aspectOf(), point as ProceedingJoinPoint)
    }
}
