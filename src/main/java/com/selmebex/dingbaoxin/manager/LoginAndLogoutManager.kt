/*
 * Runs the app-wide steps after login and on logout, and sends MainActivity an "action" extra
 * saying what to do. Login sets the crash-report user id, restores each group's reminder state
 * from the saved settings, and logs into IM with the account id. Logout does nothing when no user
 * is logged in. Otherwise it tears down messaging, the floating view, location, preferences, the
 * badge, the user and the push binding, then opens MainActivity asking for login.
 */
package com.selmebex.dingbaoxin.manager

import android.content.Context
import android.content.Intent

import com.dbx.helper.ImHelper
import com.tencent.bugly.crashreport.CrashReport
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.UserPreference
import com.selmebex.dingbaoxin.mqtt.DBXMqttService
import com.selmebex.dingbaoxin.push.NotificationHelper
import com.selmebex.dingbaoxin.push.NotificationSetting
import com.selmebex.dingbaoxin.push.ali.PushManager
import com.selmebex.dingbaoxin.ui.MainActivity

object LoginAndLogoutManager {

    /**
     * doAfterLogin
     */
    fun doAfterLogin() {
        // This reads the stored user, so it assumes one has already been saved.
        CrashReport.setUserId(YmyUserManager.getUser().accountId.toString())
        // 按保存的新消息通知设置，恢复各类群的消息提醒
        NotificationSetting.eventTypeList.forEach { ImHelper.changeGroupChatState(it, NotificationHelper.isNotificationOn(it)) }
        ImHelper.login(YmyUserManager.getUser().accountId.toString())
    }

    /**
     * 退出登录
     */
    fun doLogout(needLogoutIM: Boolean = true) {
        if (YmyUserManager.isLogin()) {
            // Passing false skips only the IM logout; every other step still runs.
            if (needLogoutIM) {
                ImHelper.logOut()//im登出
            }
            DBXMqttService.stopService()//关闭mqtt服务
            DBXMqttService.clearUserInfo() //清空登录状态
            FloatManager.closeFloatView() //消除浮窗
            // Clearing every listener also stops the shared location scanner.
            LocationHelper.removeAllLocation() //删除定位
            UserPreference.clearPreference() //清除缓存
            // This runs while the user is still logged in, and clean() sends a badge count of 0.
            LauncherBadgeHelper.clean()
            YmyUserManager.deleteUser()
            PushManager.unBinderUser()
            // With no current activity, no screen is opened, but all state above has already been
            // cleared.
            KtxManager.currentActivity?.apply {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    putExtra("action", "needLogin")
                })
            }
        }
    }

    fun switchCompany(context: Context) {
        // "toSwitch" tells MainActivity to go to its company-switching flow; no session state is
        // changed here.
        context.startActivity(Intent(context, MainActivity::class.java).apply {
            putExtra("action", "toSwitch")
        })
    }

}
