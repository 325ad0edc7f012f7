/*
 * Handles the confirm button of the alarm-accept dialog, behind the same click filter as the
 * cancel button. onClick builds an AspectJ join point from a static part set once in the
 * companion. The advice drops the click when isViewFastDoubleClick(view, 1000L) returns true, and
 * otherwise the body accepts the alarm through the activity's mAlarmToImManager. Without
 * ACCESS_FINE_LOCATION the body first requests that permission, handing over an
 * AlarmAcceptPermissionCallback whose invoke calls acceptAlarm.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.Manifest
import android.view.View
import com.selmebex.core.permission.hasPermission
import com.selmebex.dingbaoxin.aop.AopClickAspect
import com.selmebex.dingbaoxin.aop.AopClickUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

// 报警的确认按钮被点击
class AlarmAcceptConfirmListener(val setup: AlarmAcceptDialogSetup) : View.OnClickListener {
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

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AlarmDialogActivity.kt", AlarmAcceptConfirmListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick",
                    "com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity\$showAlarmAcceptDialog\$\$inlined\$apply\$lambda\$1\$2",
                    "android.view.View", "it", "", "void"
                ), 535
            )
        }

        private fun onClickAroundBody1Advice(
            listener: AlarmAcceptConfirmListener,
            v: View?,
            thisJoinPoint: JoinPoint?,
            aspect: AopClickAspect?,
            pjp: ProceedingJoinPoint
        ) {
            // args[0] is the v given to makeJP, so this cast needs a non-null view.
            val view = pjp.args[0] as View
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) onClickAroundBody0(listener, v, pjp)
        }

        private fun onClickAroundBody0(listener: AlarmAcceptConfirmListener, v: View?, thisJoinPoint: JoinPoint?) {
            // Both branches lead to acceptAlarm: directly when the permission is held, or
            // otherwise through the callback's invoke, whose timing is decided by
            // requestLocationPermission.
            if (!hasPermission(listener.setup.activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                listener.setup.activity.requestLocationPermission(AlarmAcceptPermissionCallback(listener)) // 请求位置权限。
            } else {
                listener.setup.activity.mAlarmToImManager.acceptAlarm() // 接受报警信息。
            }
        }
    }
}
