/*
 * Keeps two unread counts and sends their sum to the launcher badge whenever either one changes.
 * Each setter stores its value and then pushes the new total. The push only happens when
 * BrandUtil.isBrandHuawei() is true, and it goes through a content-provider call. clean() sends
 * zero, and a failed call switches off later badge updates.
 */
package com.selmebex.dingbaoxin.manager

import android.net.Uri
import android.os.Bundle

import com.tencent.qcloud.tim.uikit.utils.BrandUtil
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.ui.SplashActivity

object LauncherBadgeHelper {

        /**
         * 支持华为桌面角标
         */
        var mIsSupportedBade = true

        /**
         * imCount
         */
        var imCount : Int = 0
            set(value) {
                field = value
                // The total uses the other field's current value: with trainingTabCount at 3,
                // setting imCount to 5 sends 8.
                setBadgeNum(trainingTabCount + value)
            }

        /**
         * 通知数目
         */
        var trainingTabCount : Int = 0
            set(value) {
                field = value
                setBadgeNum(imCount + value)
            }



    /**
     * 设置桌面角标
     *
     * @param num int
     */
    private fun setBadgeNum(num: Int) {
        // On any other brand nothing is sent, but both counts are still stored.
        if (BrandUtil.isBrandHuawei()) huaWeiBadgeNum(num)
    }


    /**
     * 清除桌面角标
     */
    fun clean() {
        if (BrandUtil.isBrandHuawei()) huaWeiBadgeNum(0)
    }


    /**
     * 设置华为桌面角标
     *
     * @param num int
     */
    private fun huaWeiBadgeNum(num: Int) {
        if (!mIsSupportedBade) return
        var calcCount: Int
        // A logged-out user always gets a badge of 0, whatever the counts are.
        calcCount = if (!YmyUserManager.isLogin()) 0 else num
        try {
            val bundle = Bundle()
            bundle.putString("package", "com.selmebex.dbx")
            bundle.putString("class", SplashActivity::class.java.name)
            bundle.putInt("badgenumber", calcCount)
            // The provider method "change_badge" reads the package, the launch activity class and
            // the count from the bundle.
            appContext.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle)
        } catch (e: Exception) {
            // Once this is false, every later call returns at the first check unless someone sets
            // the flag back to true.
            mIsSupportedBade = false
        }

    }

}
