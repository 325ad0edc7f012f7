/*
 * Opens the soft keyboard for the create-work-order dialog on tap: onClick builds a join point,
 * the advice skips repeats within 1000 ms, and the body calls showSoftInput with the owner's
 * activity and its de_title. The static part is made once at class load and shared by all
 * instances.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View

import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.exts.showSoftInput

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Holds the owning lambda only to reach its activity; apart from owner, the listener keeps no
 * per-instance state.
 */
internal class WorkOrderSoftInputClickListener(private val owner: CreateWorkOrderDialogLambda) : View.OnClickListener {
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        @JvmStatic
        private fun onClickAroundBody1Advice(listener: WorkOrderSoftInputClickListener, view: View, point: JoinPoint, aspect: AopClickAspect, joinPoint: ProceedingJoinPoint) {
            val joinPointVal: JoinPoint = joinPoint
            val clickedView: View = (joinPointVal.args.get(0) as View)
            // 1000 毫秒内的重复点击不处理
            if (!AopClickUtil.isViewFastDoubleClick(clickedView, 1000)) onClickAroundBody0(listener, view, joinPoint)
        }

        @JvmStatic
        private fun onClickAroundBody0(listener: WorkOrderSoftInputClickListener, view: View, point: JoinPoint) {
            // Inside run, this is the activity, so de_title also resolves on the activity.
            listener.owner.activity.run { showSoftInput(this, de_title) }
        }

        private fun initStaticPart() {
            val factory: Factory = Factory("AlarmDialogActivity.kt", WorkOrderSoftInputClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmCreateWorkOrderDialog\$\$inlined\$apply\$lambda\$1\$4", "android.view.View", "it", "", "void"), 313)
        }

        init {
            initStaticPart()
        }

    }

    override fun onClick(view: View) {
        val point = Factory.makeJP(joinPointStaticPart, this, this, view)
        // The aspect instance is fetched with aspectOf on every tap and passed along with the join
        // point.
        onClickAroundBody1Advice(this, view, point, AopClickAspect.aspectOf(), point as ProceedingJoinPoint)
    }
}
