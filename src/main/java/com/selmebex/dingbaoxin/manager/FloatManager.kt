/*
 * Keeps one floating entry button on screen while an alarm or yjya event is pending, which is
 * whenever invokeType is non-empty. init hooks activity resume and pause, so each resumed activity
 * gets the button through checkAddFloatView, and paused ones lose it through checkRemoveFloatView
 * once invokeType is cleared. showYAYLFloatView chooses between an app-wide float, which needs the
 * overlay permission, and a float attached to the current activity. It asks for the permission at
 * most once through a dialog and tracks that in requestPermissionState. Tapping either float goes
 * through openEventDialog to the matching dialog activity.
 */
package com.selmebex.dingbaoxin.manager

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.selmebex.core.lifecycle.KtxLifeCycleCallBack
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.lifecycle.LifeCycleListener
import com.selmebex.core.permission.Weak
import com.selmebex.core.utils.ScreenUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.eventv2.alarm.activity.AlarmListDialogActivity
import com.selmebex.dingbaoxin.eventv2.alarm.activity.AlarmV2DialogActivity
import com.selmebex.dingbaoxin.eventv2.yjya.activity.YJYADialogActivity

/**
 * 预警和yjya事件浮窗
 */
object FloatManager {

    /**
     * Cached overlay-permission answer: refreshed by every showYAYLFloatView call, set from the
     * permission callback, and forced to false when the permission dialog closes without a result.
     */
    public var hasPermission = false

    // 未申请权限
    private const val notRequestPermission = 1

    // 正在申请权限
    private const val requestingPermission = 2

    // 已经申请过权限，不再重复申请
    private const val hasRequestPermission = 3

    // 浮窗的调用来源；alarm：预警 yjya：yjya事件 为空时不显示浮窗
    public var invokeType = ""


    // 是否需要显示悬浮窗
    private fun needShowFloatView(): Boolean {
        // An empty invokeType means no event is pending, so both the add and remove checks treat
        // it as the off switch; closeFloatView resets it to empty.
        return invokeType.isNotEmpty()
    }

    // 请求权限状态（默认1，1：未申请  2：申请中  3：已申请过）
    public var requestPermissionState = notRequestPermission

    /**
     * Assigned through the Weak delegate on every resume by checkAddFloatView; the show and close
     * paths below look up KtxManager.getCurrentActivity() instead.
     */
    var currentActivity: Activity? by Weak()

    /**
     * Non-null only from creation of the permission dialog until its dismissal, which lets
     * showPermissionDialog refuse to open a second one.
     */
    var permissionDialog: CustomDialog? = null

    /**
     * Tag for floats bound to a single activity, which must be checked and dismissed per activity.
     */
    const val activityFloatViewTag = "type_activity"   //针对单个页面浮窗tag
    /**
     * Tag for the single app-wide float, which is checked and dismissed without an activity.
     */
    const val allFloatViewTag = "type_all"   //全局浮窗tag


    /**
     * The two values openEventDialog matches on; any other non-empty invokeType still shows a
     * float, but tapping it does nothing.
     */
    public const val event_type_alarm = "alarm"
    public const val event_type_yjya = "yjya"


    /**
     * Must run before any float can appear, because the resume and pause hooks registered here are
     * what call the add and remove checks.
     */
    public fun init() {
        //注册全局浮窗ActivityLifeCycle
        KtxLifeCycleCallBack.setLifeCycleListener(object : LifeCycleListener {
            override fun onActivityResumed(activity: Activity) {
                checkAddFloatView(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // Pausing removes floats only when invokeType is empty; with an event pending the
                // floats stay.
                checkRemoveFloatView(activity)
            }
        })
    }

    /**
     * 检查是否添加浮窗
     */
    fun checkAddFloatView(activity: Activity) {
        currentActivity = activity
        if (needShowFloatView()) {
            //已经显示了，返回
            if (EasyFloat.appFloatIsShow(FloatManager.allFloatViewTag)) {
                // An app-wide float outlives activity changes, so a resume while it is visible
                // needs no work.
                return
            }
            showYAYLFloatView(activity)
        } else {
            // invokeType is empty here, so this clears any float left over from an earlier event.
            checkRemoveFloatView(activity)
        }
    }

    /**
     * 检查是否移除浮窗
     */
    fun checkRemoveFloatView(activity: Activity) {
        if (!needShowFloatView()) {
            //如果当前显示了activity浮窗
            if (EasyFloat.isShow(activity, FloatManager.activityFloatViewTag).let {
                    // The result is compared with true, so a null answer counts as not shown.
                    it == true
                }) {
                EasyFloat.dismiss(activity, FloatManager.activityFloatViewTag)
            }
            if (EasyFloat.appFloatIsShow(FloatManager.allFloatViewTag)) {
                EasyFloat.dismissAppFloat(tag = FloatManager.allFloatViewTag)
            }
        }
    }


    /**
     * 关闭全部浮窗
     */
    public fun closeFloatView() {
        // Cleared first so that later resumes and pauses see no pending event and do not bring the
        // floats back.
        invokeType = ""
        EasyFloat.dismissAppFloat(tag = allFloatViewTag)
        KtxManager.getCurrentActivity()?.apply {
            // Only the current activity's float is dismissed here; floats left in other activities
            // are removed when those activities resume, through the else branch of
            // checkAddFloatView.
            EasyFloat.dismiss(this, tag = activityFloatViewTag)
        }
    }

    /**
     * 请求权限
     */
    private fun requestPermission() {
        // With no current activity no dialog appears and the state stays at requesting, so the
        // next showYAYLFloatView call without permission tries again.
        KtxManager.getCurrentActivity()?.apply {
            showPermissionDialog(this)
        }
    }

    /**
     * 显示申请悬浮窗权限的对话框
     */
    private fun showPermissionDialog(activity: Activity) {
        // Prevents stacked dialogs when several resumes reach this before the first dialog closes.
        if (permissionDialog?.isShowing == true)
            return
        permissionDialog =
            CustomDialog(
                activity,
                R.layout.dialog_ask_float_permission,
                true,
                Gravity.CENTER,
                0,
                1.0f
            ).apply {
                setInitView {
                    // This dialog answers with 确定 alone; 取消 / 去开启 of the shared layout are the drill
                    // manager's (YAYLToImManager.showPermissionDialog).
                    findViewById<View>(R.id.tv_cancel)?.visibility = View.GONE
                    findViewById<View>(R.id.tv_confirm)?.visibility = View.GONE
                    findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure)?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            // The result callback sets the state to already-requested before
                            // calling dismiss(), so the dismiss listener below finds no pending
                            // request and does not show the float a second time.
                            PermissionUtils.requestPermission(
                                activity,
                                object : OnPermissionResult {
                                    override fun permissionResult(isOpen: Boolean) {
                                        hasPermission =
                                            isOpen
                                        // After any answer the request is not repeated;
                                        // showYAYLFloatView then picks the app float if permission
                                        // was granted and the per-activity float otherwise.
                                        requestPermissionState =
                                            hasRequestPermission
                                        showYAYLFloatView(activity)
                                        dismiss()
                                    }
                                },
                            )
                        }
                    }
                }
                setOnDismissListener({
                    permissionDialog = null
                    // Still requesting here means the dialog closed before any permission result
                    // arrived; this is treated as a refusal, so the per-activity float is shown
                    // instead.
                    if (requestPermissionState == requestingPermission) {
                        hasPermission = false
                        requestPermissionState = hasRequestPermission
                        showYAYLFloatView(activity)
                    }
                })
                show()
            }
    }

    fun showYAYLFloatView(activity: Activity) {
        // Order of checks: a visible app float wins and removes a duplicate activity float; a
        // visible activity float is kept; otherwise the permission decides.
        if (EasyFloat.appFloatIsShow(FloatManager.allFloatViewTag) == true) {
            //全局浮窗显示了
            if (EasyFloat.isShow(activity, FloatManager.activityFloatViewTag).let { it == true }) {
                //页面上的悬浮窗也显示了，则需要隐藏页面上的悬浮窗
                closeActivityFloatView()
            }
            return
        }
        //如果当前显示了activity浮窗
        if (EasyFloat.isShow(activity, FloatManager.activityFloatViewTag).let { it == true }) {
            return
        }
        //权限判断
        if (PermissionUtils.checkPermission(activity)) {
            // With permission, any activity float is dropped because the app float replaces it.
            hasPermission = true
            closeActivityFloatView()
        } else {
            hasPermission = false
            //没有悬浮窗权限：
        }
        // Trace: a first call without permission in state 1 sets state 2 and opens the dialog, so
        // nothing is shown yet; once the state is 3, the same call falls through to
        // showActivityFloat. With permission the state does not matter and showAppFloat runs.
        if (!hasPermission && requestPermissionState != hasRequestPermission) {
            //没有权限并且没有申请过
            requestPermissionState = requestingPermission
            //申请权限
            requestPermission()
        } else if (hasPermission || requestPermissionState == hasRequestPermission) {
            if (hasPermission) {
                showAppFloat(activity)
            } else {
                showActivityFloat(activity)
            }
        }
    }

    /**
     * 显示应用内的浮窗
     */
    private fun showAppFloat(activity: Activity) {
        // FOREGROUND keeps the float visible across the app's activities; the filter hides it on
        // the three event dialog activities, mirroring the early returns in showActivityFloat.
        EasyFloat.with(activity)
            .setTag(FloatManager.allFloatViewTag)
            .setShowPattern(ShowPattern.FOREGROUND)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setFilter(
                AlarmListDialogActivity::class.java,
                AlarmV2DialogActivity::class.java,
                YJYADialogActivity::class.java
            )
            .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, offsetX = 0, offsetY = 0)
            //设置布局
            .setLayout(R.layout.float_custom, OnInvokeView {
                it.findViewById<TextView>(R.id.textView).setOnClickListener {
                    // Uses whichever activity is current when the tap happens, not the one the
                    // float was created with.
                    KtxManager.getCurrentActivity()?.apply {
                        openEventDialog(this)
                    }
                }
            })
            .registerCallback {
                drag { v, _ -> v.findViewById<View>(R.id.bgview).setBackgroundResource(R.drawable.corners_drag_bg) }
                dragEnd { floatView ->
                    val imageView = floatView.findViewById<View>(R.id.bgview)
                    //获取imageView在屏幕中的位置
                    val viewPos = IntArray(2)
                    imageView.getLocationOnScreen(viewPos)
                    val screenWidth = ScreenUtils.getScreenWidth(appContext)
                    // Example: on a screen 1080 pixels wide the midpoint is 540, so a view whose
                    // left edge ends at x 300 gets the left-corner background and one at x 700
                    // gets the right-corner background.
                    if (viewPos[0] < screenWidth / 2) {
                        //显示在左侧
                        imageView.setBackgroundResource(R.drawable.corners_left)
                    } else {
                        //显示在右侧
                        imageView.setBackgroundResource(R.drawable.corners_right)
                    }
                }
            }
            .show()
    }


    /**
     * 打开事件弹窗
     */
    fun openEventDialog(activity: Activity) {
        // Any other value, empty included, leaves the tap without effect.
        when (invokeType) {
            event_type_alarm -> {
                //预警
                AlarmListDialogActivity.invokeAlarmList(activity)
            }
            event_type_yjya -> {
                YJYADialogActivity.invokeYJYA(activity)
            }
        }
    }


    /**
     * 显示当前activity浮窗，针对指定界面
     */
    private fun showActivityFloat(activity: Activity) {
        // These event dialog activities never get their own float, matching the app float's
        // filter.
        if (activity is AlarmListDialogActivity) {
            return
        }
        if (activity is AlarmV2DialogActivity) {
            return
        }
        if (activity is YJYADialogActivity) {
            return
        }
        // CURRENT_ACTIVITY ties the float to this activity, so each activity needs its own, which
        // is why every resume runs the check again.
        EasyFloat.with(activity)
            .setTag(FloatManager.activityFloatViewTag)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, offsetX = 0, offsetY = 0)
            .setLayout(R.layout.float_custom, OnInvokeView {
                it.findViewById<TextView>(R.id.textView).setOnClickListener {
                    KtxManager.getCurrentActivity()?.apply {
                        openEventDialog(this)
                    }
                }
            })
            .registerCallback {
                drag { v, _ -> v.findViewById<View>(R.id.bgview).setBackgroundResource(R.drawable.corners_drag_bg) }
                // Same left-or-right background choice as in showAppFloat, based on the view's
                // left edge against half the screen width.
                dragEnd { floatView ->
                    val imageView = floatView.findViewById<View>(R.id.bgview)
                    //获取imageView在屏幕中的位置
                    val viewPos = IntArray(2)
                    imageView.getLocationOnScreen(viewPos)
                    val screenWidth = ScreenUtils.getScreenWidth(appContext)
                    if (viewPos[0] < screenWidth / 2) {
                        //显示在左侧
                        imageView.setBackgroundResource(R.drawable.corners_left)
                    } else {
                        //显示在右侧
                        imageView.setBackgroundResource(R.drawable.corners_right)
                    }
                }
            }
            .show()
    }

    private fun closeActivityFloatView() {
        // Dismisses on the activity KtxManager reports as current, which can differ from the
        // activity passed to showYAYLFloatView.
        KtxManager.getCurrentActivity()?.apply {
            EasyFloat.dismiss(this, tag = FloatManager.activityFloatViewTag)
        }
    }

}
