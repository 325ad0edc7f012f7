/*
 * Closes the create-work-order dialog when its cancel button is clicked. The click takes the same
 * route as the confirm button: onClick builds a join point from the shared static part, the advice
 * runs the repeat-click check on the clicked view, and only then does the body dismiss the dialog
 * held by the owning CreateWorkOrderDialogLambda. Nothing from the dialog is sent or stored here.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CreateWorkOrderDismissClick(private val owner: CreateWorkOrderDialogLambda) : View.OnClickListener {
    override fun onClick(it: View?) {
        val point = Factory.makeJP(joinPointStaticPart, this@CreateWorkOrderDismissClick, this@CreateWorkOrderDismissClick, it)
        onClickAdvice(this@CreateWorkOrderDismissClick, it, point, AopClickAspect.aspectOf(), point as ProceedingJoinPoint)
    }

    companion object {
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", CreateWorkOrderDismissClick::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmCreateWorkOrderDialog\$\$inlined\$apply\$lambda\$1\$7", "android.view.View", "it", "", "void"), 341)
        }

        // Ignores fast repeated clicks on the view passed to the join point
        @JvmStatic
        private fun onClickAdvice(click: CreateWorkOrderDismissClick, view: View?, point: JoinPoint, aspect: AopClickAspect, joinPoint: ProceedingJoinPoint) {
            // The view is taken from the join point's first argument, which is the view that
            // onClick received.
            val clickedView = joinPoint.args[0] as View
            if (!AopClickUtil.isViewFastDoubleClick(clickedView, 1000L)) {
                onClickBody(click, view, joinPoint)
            }
        }

        @JvmStatic
        private fun onClickBody(click: CreateWorkOrderDismissClick, view: View?, point: JoinPoint) {
            // The owner's dialog is the one whose cancel button holds this listener.
            click.owner.dialog.dismiss()
        }
    }
}
