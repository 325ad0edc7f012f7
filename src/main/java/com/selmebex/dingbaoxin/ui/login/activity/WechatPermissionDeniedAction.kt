package com.selmebex.dingbaoxin.ui.login.activity

/**
 * 权限尚未授予
 */
object WechatPermissionDeniedAction : Function0<Unit> {
    /**
     * 调用
     */
    override operator fun invoke() {}
}
