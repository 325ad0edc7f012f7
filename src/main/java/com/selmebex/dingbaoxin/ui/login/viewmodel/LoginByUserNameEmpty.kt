/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.selmebex.dingbaoxin.ui.login.viewmodel

/**
 * @description 空实现
 **/
internal object LoginByUserNameEmpty : () -> Unit {
    override fun invoke() {}
}
