/*
 * Runtime permission helpers. hasPermission checks each name with ContextCompat. requestPermission
 * either calls granted() at once or registers a one-time launcher on an Activity's result registry
 * and starts the system request. The outcome then goes to granted(), or to a settings dialog
 * followed by denied(). The JvmName annotations keep the array, vararg and extension overloads
 * apart on the JVM, where they would share one signature.
 */
package com.selmebex.core.permission

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.dingbaoxin.R

/**
 * An empty array passes, because all() on no elements is true.
 */
fun hasPermission(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

@JvmName("hasPermissions")
fun hasPermission(context: Context, vararg permission: String): Boolean = hasPermission(context, arrayOf(*permission))

/**
 * 权限都已授予时直接 granted()；否则向系统申请，结果从页面的权限回调回来：
 * 全部同意 → granted()；有拒绝 → 弹出 msg 引导去设置页开启，并 denied()。
 * context 不是页面时用当前页面申请；没有页面时按拒绝处理。
 */
fun requestPermission(context: Context, msg: String, permissions: Array<String>, granted: () -> Unit, denied: () -> Unit) {
    if (hasPermission(context, permissions)) {
        granted()
        return
    }
    val activity = context as? ComponentActivity ?: KtxManager.currentActivity as? ComponentActivity
    if (activity == null) {
        denied()
        return
    }
    // Declared before it is assigned so that the callback can refer to the launcher and unregister
    // it.
    var launcher: ActivityResultLauncher<Array<String>>? = null
    // Registering without a LifecycleOwner leaves unregistering to the caller. The growing counter
    // gives each registration its own key, so overlapping requests do not collide.
    launcher = activity.activityResultRegistry.register(
        "dbx_permission_${nextRequestKey++}", ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher?.unregister()
        // An empty result map, which the system returns when a request is interrupted, counts as
        // denied.
        if (result.isNotEmpty() && result.values.all { it }) {
            granted()
        } else {
            showSettingTip(activity, msg)
            denied()
        }
    }
    launcher.launch(permissions)
}

@JvmName("requestPermissions")
fun requestPermission(
    context: Context, msg: String, vararg permissions: String,
    permissionGrantedCallBack: () -> Unit, neverAskTipCallBack: () -> Unit
) = requestPermission(context, msg, arrayOf(*permissions), permissionGrantedCallBack, neverAskTipCallBack)

@JvmName("requestPermissionOf")
fun Context.requestPermission(msg: String, permissions: Array<String>, onGranted: () -> Unit, onDenied: () -> Unit) =
    requestPermission(this, msg, permissions, onGranted, onDenied)

/**
 * Counter for registry keys; it only grows.
 */
private var nextRequestKey = 0

private fun showSettingTip(activity: ComponentActivity, msg: String) {
    // A finishing Activity gets no dialog.
    if (activity.isFinishing) return
    AlertDialog.Builder(activity)
        .setTitle(R.string.core_permission_title)
        .setMessage(msg)
        .setNegativeButton(R.string.core_permission_cancel, null)
        .setPositiveButton(R.string.core_permission_setting) { _, _ ->
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
        .show()
}
