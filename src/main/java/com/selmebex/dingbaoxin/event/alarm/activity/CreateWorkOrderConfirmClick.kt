/*
 * Handles the confirm button of the work-order dialog. Each click builds a join point for onClick
 * and passes it through a repeat-click check on the clicked view. Only then does the body read the
 * dialog's inputs: it requires a non-blank title, joins the numbers of the checked reason boxes
 * into a comma list, turns the seekbar position into a level and hands all three to the activity's
 * alarmToWorkOrder. The static join point part is filled once when the companion initialises,
 * before the first onClick can read it.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import android.widget.SeekBar
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CreateWorkOrderConfirmClick(private val owner: CreateWorkOrderDialogLambda, private val seekbar: SeekBar?) : View.OnClickListener {
    override fun onClick(it: View?) {
        val point = Factory.makeJP(joinPointStaticPart, this@CreateWorkOrderConfirmClick, this@CreateWorkOrderConfirmClick, it)
        onClickAdvice(this@CreateWorkOrderConfirmClick, it, point, AopClickAspect.aspectOf(), point as ProceedingJoinPoint)
    }

    companion object {
        /**
         * Shared by every instance of this listener; it is lateinit, so it must be set by
         * preClinit before any join point is made from it.
         */
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", CreateWorkOrderConfirmClick::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmCreateWorkOrderDialog\$\$inlined\$apply\$lambda\$1\$8", "android.view.View", "it", "", "void"), 344)
        }

        // Ignores fast repeated clicks on the view passed to the join point
        @JvmStatic
        private fun onClickAdvice(click: CreateWorkOrderConfirmClick, view: View?, point: JoinPoint, aspect: AopClickAspect, joinPoint: ProceedingJoinPoint) {
            val clickedView = joinPoint.args[0] as View
            // When AopClickUtil flags a fast repeat for this view with a 1000 ms window, the body
            // is skipped, so no second work order request is started.
            if (!AopClickUtil.isViewFastDoubleClick(clickedView, 1000L)) {
                onClickBody(click, view, joinPoint)
            }
        }

        @JvmStatic
        private fun onClickBody(click: CreateWorkOrderConfirmClick, view: View?, point: JoinPoint) {
            // A title that is empty after trimming, for example only spaces, stops here with a
            // toast and sends nothing.
            val title = click.owner.activity.de_title.text.toString().trim()
            if (title.isEmpty()) {
                click.owner.activity.toast("请填写位置及描述")
                return
            }

            //处理选中的工单类型
            val reasonId = StringBuffer()
            // Indices of checkboxList and workOrderReasonNumberList must line up: a checked box i
            // adds entry i followed by a comma, so checked boxes 0 and 2 build "n0,n2," at this
            // point.
            for (i in 0 until click.owner.activity.checkboxList.size) {
                val checkBox = click.owner.activity.checkboxList[i]
                if (checkBox != null && checkBox.isChecked) {
                    reasonId.append(click.owner.activity.workOrderReasonNumberList[i])
                    reasonId.append(",")
                }
            }
            // Seekbar position 0..2 maps to level 3..1
            val level = click.seekbar?.progress ?: return
            // The trailing comma is cut off, so "n0,n2," becomes "n0,n2", and with no boxes
            // checked an empty string is sent; the default progress 1 becomes level 2.
            click.owner.activity.alarmToWorkOrder(title, 3 - level, if (reasonId.isNotEmpty()) reasonId.substring(0, reasonId.length - 1) else "")
        }
    }
}
