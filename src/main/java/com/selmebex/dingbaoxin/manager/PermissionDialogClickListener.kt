/*
 * Handles the permission dialog's button: it asks easyfloat for the overlay permission, stores the
 * outcome on the manager, tries showing the float again and closes the dialog.
 */
package com.selmebex.dingbaoxin.manager

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.selmebex.dingbaoxin.aop.AopClickUtil

class PermissionDialogClickListener(
    private val manager: YAYLToImManager,
    private val activity: Activity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Repeat taps flagged within 1000 return before any permission request is made.
        if (AopClickUtil.isViewFastDoubleClick(view, 1000)) return
        // easyfloat 请求悬浮窗权限
        PermissionUtils.requestPermission(activity, object : OnPermissionResult {
            override fun permissionResult(isOpen: Boolean) {
                // Both fields are set before showYAYLFloatView runs, and the dialog is dismissed
                // only once a result arrives, granted or not.
                manager.hasPermission = isOpen
                manager.requestPermissionState = manager.hasRequestPermission
                manager.showYAYLFloatView(activity)
                dialog.dismiss()
            }
        })
    }
}
