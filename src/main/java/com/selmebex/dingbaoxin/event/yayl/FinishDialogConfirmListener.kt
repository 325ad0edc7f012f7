/*
 * Handles the confirm tap on the finish dialog: every click passes through a throttling advice,
 * and only an accepted click calls closeYAYL on the owning activity's mYAYLToImManager. The
 * companion's init fills staticPart once, before any onClick can build a join point from it.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

internal class FinishDialogConfirmListener(private val setup: FinishDialogSetup) : View.OnClickListener {

    public override fun onClick(view: View) {
        // The view becomes the join point's only argument, which the advice reads back as args[0]
        // for the double-click check.
        val point = Factory.makeJP(staticPart, this, this, view)
        onClickAroundBody1Advice(this, view, point, AopClickAspect.aspectOf(), point as ProceedingJoinPoint)
        }

    private companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("YAYLDialogActivity.kt", FinishDialogConfirmListener::class.java)
            // Describes the intercepted method for the join point; onClick depends on this having
            // run, since staticPart starts null.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.yayl.YAYLDialogActivity\$showYAYLFinishDialog\$\$inlined\$apply\$lambda\$1\$2", "android.view.View", "it", "", "void"), 301)
        }

        // Ignores clicks repeated on the same view within one second
        private fun onClickAroundBody1Advice(listener: FinishDialogConfirmListener, view: View?, point: JoinPoint, aspect: AopClickAspect, joinPoint: ProceedingJoinPoint) {
            if (!AopClickUtil.isViewFastDoubleClick(joinPoint.args.get(0) as View, 1000L)) {
                onClickAroundBody0(listener, view, joinPoint)
            }
        }

        @JvmStatic
        private fun onClickAroundBody0(listener: FinishDialogConfirmListener, view: View?, point: JoinPoint) {
            listener.setup.activity.mYAYLToImManager.closeYAYL()
        }
    }
}
