package com.selmebex.dingbaoxin.event.alarm.activity

import com.orhanobut.logger.Logger

/**
 * Passed to requestLocationPermission; when invoked, it completes the same accept that runs
 * directly once permission is already held.
 */
class AlarmAcceptPermissionCallback(private val listener: AlarmAcceptConfirmListener) : () -> Unit {
    // 当回调被调用时执行的代码块
    override fun invoke() {
        // 记录一条错误级别的日志
        Logger.e("请求权限")
        // 通过监听器访问 AlarmDialogActivity 实例，并调用其 mAlarmToImManager 的 acceptAlarm 方法
        listener.setup.activity.mAlarmToImManager.acceptAlarm()
    }
}
