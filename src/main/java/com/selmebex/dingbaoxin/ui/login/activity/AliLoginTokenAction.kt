/*
 * Requests the one-tap login token from the listener's LoginActivity when it is invoked.
 */
package com.selmebex.dingbaoxin.ui.login.activity

/**
 * 阿里云一键登录凭证操作
 */
class AliLoginTokenAction(private val listener: StoragePermissionClickListener) : Function0<Unit> {
    /**
     * 调用
     */
    override operator fun invoke() {
        listener.activity.getAliLoginToken()
    }
}
