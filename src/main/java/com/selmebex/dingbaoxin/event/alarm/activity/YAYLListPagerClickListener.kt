/*
 * Moves the activity's viewpager to index 1 once an item is selected, behind the same repeat-click
 * filter as the other listeners. onClick builds an AspectJ join point from the companion's
 * one-time static part, the advice drops the click when isViewFastDoubleClick(view, 1000L) returns
 * true, and the body then checks selectedYAYLItemInfoSelected. With nothing selected it shows a
 * toast and leaves the page unchanged.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

// 当用户点击视图时，检查是否已经选中了一个项目。
// 如果已经选中，则将 ViewPager 的当前页设置为第二页；
// 如果没有选中，则显示提示信息。
class YAYLListPagerClickListener(val activity: AlarmDialogActivity) : View.OnClickListener {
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
        
        // 伴生对象中的静态代码块，确保在类加载时初始化
        init {
            preClinit()
        }

        // 预初始化方法，创建并存储连接点静态对象
        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", YAYLListPagerClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$getYAYLListView\$3", "android.view.View", "it", "", "void"), 708
            )
        }

        private fun onClickAroundBody1Advice(
            listener: YAYLListPagerClickListener,
            v: View?,
            thisJoinPoint: JoinPoint?,
            aspect: AopClickAspect?,
            pjp: ProceedingJoinPoint
        ) {
            val view = pjp.args[0] as View // 提取视图参数
            // A filtered click never reaches the selection check, so no toast is shown for it.
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) { // 判断是否为快速双击
                onClickAroundBody0(listener, v, pjp)
            }
        }

        // 实际的点击事件处理逻辑
        private fun onClickAroundBody0(listener: YAYLListPagerClickListener, v: View?, thisJoinPoint: JoinPoint?) {
            // A null selection is the only case that blocks paging; the return keeps
            // setCurrentItem(1) from running.
            if (listener.activity.selectedYAYLItemInfoSelected == null) { // 检查是否有选中的项目
                listener.activity.toast("请选择您要启动的预案演练", false) // 显示提示
                return
            }
            // Index 1 is the second page when indices start at 0.
            listener.activity.viewpager.setCurrentItem(1) // 设置 ViewPager 的当前页
        }
    }
}
