/*
 * Dismisses the activity's customDialog when the attached view is clicked, behind the shared click
 * filter. onClick builds an AspectJ join point from the static part set once in the companion, and
 * the advice skips the click when isViewFastDoubleClick(view, 1000L) returns true. Only otherwise
 * does the body run. Unlike the alarm-dialog listeners, it holds the activity directly rather than
 * a setup object.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

// preClinit 静态方法来初始化 joinPointStaticPart。这种方式确保了切面织入点（JoinPoint）的静态部分只被初始化一次，
// 每次点击只需用它创建 JoinPoint。
class YAYLListDismissClickListener(val activity: AlarmDialogActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // v becomes the join point's only argument, which the advice later casts back to View.
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v)
        onClickAroundBody1Advice(
            this,
            v,
            joinPoint,
            AopClickAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null
        
        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", YAYLListDismissClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$getYAYLListView\$2", "android.view.View", "it", "", "void"), 705
            )
        }

        // 切面方法，用于处理点击事件的防抖逻辑
        private fun onClickAroundBody1Advice(
            listener: YAYLListDismissClickListener,
            v: View?,
            thisJoinPoint: JoinPoint?,
            aspect: AopClickAspect?,
            pjp: ProceedingJoinPoint
        ) {
            val view = pjp.args[0] as View // 获取点击事件的 View 对象
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) { // 判断是否为快速双击
                onClickAroundBody0(listener, v, pjp)
            }
        }

        // 定义点击事件的具体处理逻辑
        private fun onClickAroundBody0(listener: YAYLListDismissClickListener, v: View?, thisJoinPoint: JoinPoint?) {
            // customDialog is read from the activity at click time, so the listener acts on
            // whichever dialog the activity holds then.
            listener.activity.customDialog.dismiss() // 关闭当前的对话框
        }
    }
}
