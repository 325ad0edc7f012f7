/*
 * Toast helpers: a plain short toast, a centered toast with a success or failure icon, and a toast
 * shown only in debuggable builds.
 */
package com.selmebex.core.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.selmebex.core.Ktx
import com.selmebex.dingbaoxin.R

object ToastUtils {

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 居中的提示，带成功或失败图标；context 为空时用应用的 Context
     */
    fun showImageToast(context: Context?, msg: String?, isSuccess: Boolean) {
        // The given context inflates the layout; when it is null, the application context is used.
        val view = LayoutInflater.from(context ?: Ktx.app).inflate(R.layout.layout_image_toast, null)
        view.findViewById<ImageView>(R.id.iv_toast_icon)
            .setImageResource(if (isSuccess) R.drawable.ic_toast_success else R.drawable.ic_toast_fail)
        view.findViewById<TextView>(R.id.tv_toast_msg).text = msg
        // The toast itself is created on the application context.
        Toast(Ktx.app).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            // Toast.setView is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            this.view = view
            show()
        }
    }

    /** 只在可调试的构建里显示 */
    fun showTestToast(context: Context, msg: String) {
        // Checks FLAG_DEBUGGABLE in the app's flags.
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            showToast(context, msg)
        }
    }
}
