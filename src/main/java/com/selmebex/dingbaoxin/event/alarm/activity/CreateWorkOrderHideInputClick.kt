/*
 * Hides the soft keyboard when the dialog's root view is tapped, so touching outside the title
 * field closes it. The click follows the same path as the other dialog buttons: a join point built
 * in onClick, a repeat-click check on the clicked view with a 1000 ms window, and then the body.
 * The body reaches the title field through the owner's activity, so it relies on
 * CreateWorkOrderDialogLambda having set de_title first.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.exts.hideSoftInput
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CreateWorkOrderHideInputClick(private val owner: CreateWorkOrderDialogLambda) : View.OnClickListener {
    override fun onClick(it: View?) {
        val point = Factory.makeJP(joinPointStaticPart, this@CreateWorkOrderHideInputClick, this@CreateWorkOrderHideInputClick, it)
        onClickAdvice(this@CreateWorkOrderHideInputClick, it, point, AopClickAspect.aspectOf(), point as ProceedingJoinPoint)
    }

    companion object {
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", CreateWorkOrderHideInputClick::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmCreateWorkOrderDialog\$\$inlined\$apply\$lambda\$1\$5", "android.view.View", "it", "", "void"), 316)
        }

        // Ignores fast repeated clicks on the view passed to the join point
        @JvmStatic
        private fun onClickAdvice(click: CreateWorkOrderHideInputClick, view: View?, point: JoinPoint, aspect: AopClickAspect, joinPoint: ProceedingJoinPoint) {
            val clickedView = joinPoint.args[0] as View
            // When the utility flags a fast repeat for this view, the tap does nothing.
            if (!AopClickUtil.isViewFastDoubleClick(clickedView, 1000L)) {
                onClickBody(click, view, joinPoint)
            }
        }

        @JvmStatic
        private fun onClickBody(click: CreateWorkOrderHideInputClick, view: View?, point: JoinPoint) {
            // Uses the activity's stored de_title, which is the dialog's title field once setup
            // has run.
            click.owner.activity.hideSoftInput(click.owner.activity.de_title)
        }
    }
}
