/*
 * Gates the one-tap login button. After the repeat-click check, it requires the agreements flag in
 * LoginViewModel. It then requests WRITE_EXTERNAL_STORAGE and hands AliLoginTokenAction and the
 * no-op PermissionDeniedAction to requestPermission.
 */
package com.selmebex.dingbaoxin.ui.login.activity

import android.Manifest
import android.view.View
import com.selmebex.core.permission.requestPermission
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel

/**
 * 请求储存空间权限点击监听器
 */
class StoragePermissionClickListener internal constructor(val activity: LoginActivity) :
    View.OnClickListener {
    /**
     * 请求点击事件
     * @param v View
     */
    override fun onClick(v: View) {
        //防止快速重复点击
        if (AopClickUtil.isViewFastDoubleClick(v, 1000L)) {
            // A rejected click requests no permission.
            return
        }
        //检查用户协议及隐私政策是否已阅读并同意
        if (!(activity.mViewModel as LoginViewModel).checkedAgreements.get()) {
            // If the agreements are not accepted, a toast asks the user to read and agree, and no
            // permission request is made.
            activity.toast("请阅读并同意用户协议及隐私政策", false)
            return
        }
        //获取权限
        requestPermission(
            activity,
            "你好:\n      为了能够正常使用，我们需要使用储存权限，鉴于您禁用了该权限，请手动设置开启权限:\n1、【储存】\n",
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            //本机一键登录
            AliLoginTokenAction(this),
            //权限尚未授予
            PermissionDeniedAction
        )
    }
}
