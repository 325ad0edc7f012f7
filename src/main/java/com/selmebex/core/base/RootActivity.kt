/*
 * Base Activity whose toast shows ToastUtils' centered icon toast, with the success icon by
 * default.
 */
package com.selmebex.core.base

import androidx.appcompat.app.AppCompatActivity
import com.selmebex.core.utils.ToastUtils

/**
 * 所有页面的根类
 */
open class RootActivity : AppCompatActivity() {

    fun toast(msg: String, isSuccess: Boolean = true) {
        ToastUtils.showImageToast(this, msg, isSuccess)
    }
}
