/*
 * Wraps the Alibaba Cloud push SDK. registerPush initialises the SDK and registers the device,
 * then binds the push account to the current user id once registration succeeds. unBinderUser
 * removes that binding. Each outcome is only logged; callers get no success or failure signal
 * back.
 */
package com.selmebex.dingbaoxin.push.ali

import android.content.Context
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.orhanobut.logger.Logger
import com.selmebex.core.user.YmyUserManager

/**
 * 阿里云推送：初始化、注册设备并把设备绑定到当前用户，退出登录时解绑
 */
object PushManager {

    fun init(context: Context) {
        PushServiceFactory.init(context.applicationContext)
    }

    /**
     * 注册推送，成功后以 userId 绑定账号
     */
    fun registerPush(context: Context) {
        // init runs on every register, so callers need no separate init first.
        init(context)
        val pushService = PushServiceFactory.getCloudPushService()
        pushService.register(context, object : CommonCallback {
            override fun onSuccess(response: String?) {
                Logger.d("推送注册成功 deviceId:${pushService.deviceId}")
                // The user id is read when registration succeeds, not when registerPush is called.
                val userId = YmyUserManager.user.userId
                // An empty id skips binding, leaving the device registered but bound to no
                // account.
                if (userId.isNotEmpty()) {
                    pushService.bindAccount(userId, object : CommonCallback {
                        override fun onSuccess(response: String?) {
                            Logger.d("推送绑定账号成功 $userId")
                        }

                        override fun onFailed(errorCode: String?, errorMessage: String?) {
                            Logger.e("推送绑定账号失败 $errorCode $errorMessage")
                        }
                    })
                }
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                Logger.e("推送注册失败 $errorCode $errorMessage")
            }
        })
    }

    /**
     * 解除账号绑定
     */
    fun unBinderUser() {
        // Uses the push service without calling init, so init or registerPush must already have
        // run in this process.
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            override fun onSuccess(response: String?) {
                Logger.d("推送解绑账号成功")
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                Logger.e("推送解绑账号失败 $errorCode $errorMessage")
            }
        })
    }
}
