/*
 * Tracks one YAYL session and shows a floating button while its status is 1 or 2. Session ids,
 * status, user status and the mission flag live in companion fields. The instance holds the info,
 * the task lists and the overlay-permission flow. Assigning mYAYLInfo copies its fields into the
 * companion, shows the float, registers the id and reloads the task list; a status of 3 or more
 * instead resets everything and dismisses the floats. initCoroutineScope hooks activity resume and
 * pause to add or remove floats per activity. Network actions run on GlobalScope's main
 * dispatcher, and results reach the UI through emitEventDetailUiState.
 */
package com.selmebex.dingbaoxin.manager

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.dbx.helper.ImHelper
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.permission.PermissionUtils
import com.selmebex.core.lifecycle.KtxLifeCycleCallBack
import com.selmebex.core.lifecycle.KtxManager
import com.selmebex.core.lifecycle.LifeCycleListener
import com.selmebex.core.permission.Weak
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDialogActivity
import com.selmebex.dingbaoxin.event.workorder.activity.WorkOrderDialogActivity
import com.selmebex.dingbaoxin.event.xj.EventDialogActivity
import com.selmebex.dingbaoxin.event.xj.YAYLTaskInfoSelectedItem
import com.selmebex.dingbaoxin.event.yayl.YAYLDialogActivity
import com.selmebex.dingbaoxin.event.yayl.YAYLNoMissionActivity
import com.selmebex.dingbaoxin.event.yayl.YAYLTaskDialogActivity
import com.selmebex.dingbaoxin.net.ok3.reponse.YAYLTaskInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.YAYLToImInfo
import com.selmebex.dingbaoxin.net.repository.YAYLRepository
import com.selmebex.dingbaoxin.onetimeevent.OneOffLiveData
import com.selmebex.dingbaoxin.onetimeevent.OneTimeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Session ids and status sit in the companion, so clear() and closeYAYLFloatView() can run without
 * an instance; per-session data such as mYAYLInfo and the task lists sits on the instance.
 */
class YAYLToImManager(val repository: YAYLRepository) {

    /**
     * Each emission comes from emitEventDetailUiState as a OneTimeEvent wrapping a complete
     * YAYLToImUiModel, so any argument left out there arrives as null or false.
     */
    val uiState = OneOffLiveData<YAYLToImUiModel>()

    /**
     * Values for requestPermissionState: 1 means never asked, 2 means the permission dialog is
     * open, and 3 means asked once. Once the state is 3, showYAYLFloatView stops prompting and
     * falls back to the per-activity float.
     */
    private val notRequestPermission = 1
    private val requestingPermission = 2
    internal val hasRequestPermission = 3

    /**
     * Recomputed from PermissionUtils.checkPermission whenever showYAYLFloatView gets past its
     * early returns, and forced to false when the dialog closes during a request.
     */
    var hasPermission: Boolean = false
    /**
     * Non-null only while a dialog is open, because the dismiss listener clears it;
     * showPermissionDialog relies on this to avoid stacking dialogs.
     */
    var permissionDialog: CustomDialog? = null

    /**
     * Reassigned on every resume by checkAddFloatView; the mYAYLInfo setter uses it to show the
     * float at once instead of waiting for the next resume.
     */
    var currentActivity: Activity? by Weak()

    /** 处理任务列表 */
    var mYAYLTaskItemInfo = mutableListOf<YAYLTaskInfo>()

    var mYAYLTaskInfoList = mutableListOf<YAYLTaskInfoSelectedItem>()

    /** 应急预演详情页状态更新 */
    var mYAYLInfo: YAYLToImInfo = YAYLToImInfo()
        set(value) {
            // A status of 3 or more returns before field = value, so mYAYLInfo keeps the previous
            // info. The companion fields are reset, with mStatus set to -1, and both floats are
            // dismissed.
            if (value.status >= 3) {
                ToastUtils.showImageToast(
                    appContext,
                    "本次预案演练已结束",
                    true
                )
                clear()
                closeYAYLFloatView()
                return
            }
            // These companion copies are what checkAddFloatView, checkRemoveFloatView and
            // getCurrentYAYLInfo read later.
            mYAYLId = value.id
            mStatusToUser = value.statusToUser
            mStatus = value.status

            isHasMission = value.isHasMission
            // A status of 0 or below also passes this test, whereas checkAddFloatView needs
            // mStatus > 0 before it shows anything.
            if (mStatus < 3) {
                currentActivity?.apply {
                    showYAYLFloatView(this)
                }
            }
            // The task list is reloaded on every assignment because checkIsNoMissionYAYL reads it
            // to choose which page a click on the float opens.
            EventLocationManager.addEventId(mYAYLId)
            getYAYLUserTaskList()
            // Stored last, so role checks that read mYAYLInfo see the new supervisor and assessor
            // lists only from this point on.
            field = value
        }

    companion object {
        /**
         * Process-wide session state; an empty string or -1 means no session, and clear() restores
         * exactly these defaults.
         */
        var mYAYLGroupEventId = ""
        var mYAYLId = ""
        var mStatusToUser: Int = -1 // 会议推到im群后状态
        var mStatus: Int = -1 // 应急预演会议执行状态

        /** 有无
         * 任务等登记记录
         */
        @get:JvmName("hasMission")
        var isHasMission: Boolean = false
        /**
         * The getter is renamed to hasMission on the JVM so it does not clash with this explicit
         * isHasMission() function, which would otherwise have the same JVM signature.
         */
        fun isHasMission() = isHasMission

        /** 全局应急预演悬浮窗的TAG */
        const val allFloatViewTag = "EVENT_YAYL_all"

        /** 局部应急预演悬浮窗的TAG */
        const val activityFloatViewTag = "EVENT_YAYL_activity"


        /** 注销应急预演 */
        fun clear() {
            // Only companion fields are reset; instance fields such as mYAYLInfo and the task
            // lists are untouched, and no float is dismissed, so callers pair this with
            // closeYAYLFloatView().
            mYAYLGroupEventId = ""
            mYAYLId = ""
            mStatusToUser = -1
            mStatus = -1
            isHasMission = false
        }

        /** 关闭会议相关悬浮窗 */
        fun closeYAYLFloatView() {
            // The app float is removed by tag. The per-activity float is removed only from
            // KtxManager.currentActivity, and if that activity is YAYLTaskDialogActivity it is
            // also finished.
            EasyFloat.dismissAppFloat(allFloatViewTag)
            KtxManager.currentActivity?.apply {
                EasyFloat.dismiss(this, activityFloatViewTag)
                // 任务对话框随悬浮窗一起关闭
                when (this) {
                    is YAYLTaskDialogActivity -> finish()
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * 初始化：重置应急预演ID并注册Activity生命周期监听
     */
    fun initCoroutineScope() {
        // mStatus is not reset here, so a status left from earlier still drives checkAddFloatView
        // on the next resume.
        mYAYLId = ""
        mYAYLGroupEventId = ""
        KtxLifeCycleCallBack.setLifeCycleListener(object : LifeCycleListener {
            override fun onActivityResumed(activity: Activity) {
                checkAddFloatView(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                checkRemoveFloatView(activity)
            }
        })
    }

    /**
     * 应急预案演练悬浮窗
     */
    fun checkAddFloatView(activity: Activity) {
        // For mStatus 1 or 2, the float is shown unless the app float is already up. For 3 or
        // more, the app float is dismissed. For 0 or below, nothing happens. For example, mStatus
        // 2 with the app float showing returns immediately.
        currentActivity = activity
        if (mStatus > 0) {
            if (mStatus < 3) {
                if (EasyFloat.appFloatIsShow(allFloatViewTag)) {
                    return
                }
                showYAYLFloatView(activity)
            } else {
                if (EasyFloat.appFloatIsShow(allFloatViewTag)) {
                    EasyFloat.dismissAppFloat(allFloatViewTag)
                }
            }
        }
    }

    /**
     * 应急预案演练悬浮窗
     */
    private fun checkRemoveFloatView(activity: Activity) {
        // On pause, only the leaving activity's per-activity float is removed; the app float spans
        // activities and stays while the status is 1 or 2.
        if (mStatus > 0) {
            if (mStatus < 3) {
                if (EasyFloat.isShow(activity, activityFloatViewTag) == true) {
                    EasyFloat.dismiss(activity, activityFloatViewTag)
                }
            } else {
                if (EasyFloat.appFloatIsShow(allFloatViewTag)) {
                    EasyFloat.dismissAppFloat(allFloatViewTag)
                }
            }
        }
    }

    /**
     * 设置应急预演群事件ID并获取详情
     */
    fun setYAYLIdAndGetYAYLInfo(eventId: String) {
        // An empty id is ignored. A new id clears mYAYLId, so getCurrentYAYLInfo skips refreshing
        // until the new info has been set. A default, all-null event is then emitted before the
        // fetch.
        if (eventId.isEmpty()) return
        if (mYAYLGroupEventId != eventId) {
            mYAYLId = ""
        }
        mYAYLGroupEventId = eventId
        emitEventDetailUiState() // 重置页面状态
        getYAYLInfo()
    }

    /**
     * 获取当前用户角色
     *
     * @return 用户角色
     */
    fun getCurrentUserRole(): Int {
        // Supervisor is checked first, so a user listed as both supervisor and assessor gets 2.
        // Every call also shows a test toast.
        return if (mYAYLInfo.supervisor.contains(YmyUserManager.user.userId)) {
            ToastUtils.showTestToast(appContext, "总负责人")
            2
        } else if (mYAYLInfo.assessor.contains(YmyUserManager.user.userId)) {
            ToastUtils.showTestToast(appContext, "评分员")
            3
        } else {
            ToastUtils.showTestToast(appContext, "参与者")
            1
        }
    }

    /**
     * 判断用户角色是否是总负责人
     */
    fun userRoleIsManager(): Boolean {
        return mYAYLInfo.supervisor.contains(YmyUserManager.user.userId)
    }

    /**
     * 判断当前用户角色是否是评分员
     */
    fun userRoleIsJudges(): Boolean {
        return mYAYLInfo.assessor.contains(YmyUserManager.user.userId)
    }

    /**
     * 请求悬浮窗权限
     */
    private fun requestPermission() {
        // The dialog is attached to KtxManager.currentActivity, which is not necessarily the
        // activity that showYAYLFloatView was given.
        KtxManager.currentActivity?.run {
            showPermissionDialog(this)
        }
    }

    /**
     * 显示弹窗
     * @param activity activity
     */
    private fun showPermissionDialog(activity: Activity) {
        // If a dialog is already showing, no second one is created.
        permissionDialog?.run {
            if (isShowing) {
                return
            }
        }
        permissionDialog = CustomDialog(
            activity,
            R.layout.dialog_ask_float_permission,
            true,
            Gravity.CENTER,
            0,
            1f
        ).apply {
            setInitView {
                findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
                    dismiss()
                }
                // The confirm click is handled by PermissionDialogClickListener, which receives
                // the manager, the activity and this dialog.
                findViewById<View>(R.id.tv_confirm)
                    ?.setOnClickListener(PermissionDialogClickListener(this@YAYLToImManager, activity, this))
            }
            // Any dismissal while the state is 2 moves the state to 3 and calls showYAYLFloatView
            // again. That call rechecks the permission, so a granted permission yields the app
            // float and a refusal yields the per-activity float.
            setOnDismissListener {
                permissionDialog = null
                if (requestPermissionState == requestingPermission) {
                    hasPermission = false
                    requestPermissionState = hasRequestPermission
                    showYAYLFloatView(activity) // 关闭对话框后拉起新的自定义悬浮窗
                }
            }
            show()
        }
    }

    var requestPermissionState = notRequestPermission

    /**
     * 显示悬浮窗
     *
     * @param activity
     */
    internal fun showYAYLFloatView(activity: Activity) {
        // With the app float already up, only a leftover per-activity float is removed. Otherwise
        // the permission decides: granted shows the app float; not granted with state 1 or 2 sets
        // state 2 and opens the dialog; not granted with state 3 shows the per-activity float.
        if (EasyFloat.appFloatIsShow(allFloatViewTag)) {
            if (EasyFloat.isShow(activity, activityFloatViewTag) == true) {
                // 关闭局部悬浮窗
                closeActivityFloatView()
            }
        } else {
            // Returns before the permission check if this activity already has its own float.
            if (EasyFloat.isShow(activity, activityFloatViewTag) == true) return
            hasPermission = if (PermissionUtils.checkPermission(activity)) {
                closeActivityFloatView()
                true
            } else {
                false
            }
            if (!hasPermission && requestPermissionState != hasRequestPermission) {
                // 弹窗提示申请权限
                requestPermissionState = requestingPermission
                requestPermission()
            } else if (hasPermission || requestPermissionState == hasRequestPermission) {
                if (hasPermission) {
                    showAppFloat(activity)
                } else {
                    showActivityFloat(activity)
                }
            }
        }
    }

    /**
     * 显示全局的悬浮窗
     *
     * @param activity
     */
    private fun showAppFloat(activity: Activity) {
        // FOREGROUND with this filter hides the app float on the listed dialog activities, which
        // include the pages the float itself opens. RESULT_HORIZONTAL snaps the float to a side.
        EasyFloat.with(activity)
            .setTag(allFloatViewTag)
            .setShowPattern(ShowPattern.FOREGROUND)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setFilter(
                YAYLDialogActivity::class.java,
                YAYLTaskDialogActivity::class.java,
                YAYLNoMissionActivity::class.java,
                WorkOrderDialogActivity::class.java,
                EventDialogActivity::class.java,
                AlarmDialogActivity::class.java
            )
            .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
            .setLayout(R.layout.float_custom, object : OnInvokeView {
                override fun invoke(view: View) {
                    AppFloatViewInvoker(this@YAYLToImManager).invoke(view)
                    view.findViewById<View>(R.id.float_iv)?.setOnClickListener {
                        // 根据有无任务打开对应的应急预演页面
                        val target = if (checkIsNoMissionYAYL()) {
                            YAYLNoMissionActivity::class.java
                        } else {
                            YAYLTaskDialogActivity::class.java
                        }
                        view.context.startActivity(
                            Intent(view.context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            })
            .registerCallback(AppFloatCallbacksSetup)
            .show()
    }

    /**
     * 显示应急预演的悬浮窗
     *
     * @param activity
     */
    private fun showActivityFloat(activity: Activity) {
        // Skips the same six activities that the app float filters out, so both float kinds stay
        // off those pages.
        if (activity is YAYLDialogActivity ||
            activity is YAYLTaskDialogActivity ||
            activity is YAYLNoMissionActivity ||
            activity is WorkOrderDialogActivity ||
            activity is EventDialogActivity ||
            activity is AlarmDialogActivity
        ) return
        // CURRENT_ACTIVITY binds the float to this activity only, which is why
        // checkRemoveFloatView dismisses it on pause and checkAddFloatView re-creates it on
        // resume.
        EasyFloat.with(activity)
            .setTag(activityFloatViewTag)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
            .setLayout(R.layout.float_custom, object : OnInvokeView {
                override fun invoke(view: View) {
                    ActivityFloatViewInvoker(this@YAYLToImManager).invoke(view)
                    view.findViewById<View>(R.id.float_iv)?.setOnClickListener {
                        // 根据有无任务打开对应的应急预演页面
                        val target = if (checkIsNoMissionYAYL()) {
                            YAYLNoMissionActivity::class.java
                        } else {
                            YAYLTaskDialogActivity::class.java
                        }
                        view.context.startActivity(
                            Intent(view.context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            })
            .registerCallback(ActivityFloatCallbacksSetup)
            .show()
    }


    /**
     * 关闭悬浮窗
     */
    private fun closeActivityFloatView() {
        // Uses KtxManager.currentActivity, which may differ from the activity passed to
        // showYAYLFloatView.
        KtxManager.currentActivity?.run {
            EasyFloat.dismiss(this, activityFloatViewTag)
        }
    }


    /**
     * 是否没有任务
     */
    fun checkIsNoMissionYAYL(): Boolean {
        // Also true before the task list has been loaded.
        return mYAYLTaskItemInfo.isEmpty()
    }

    /** 获取任务登记列表 */
    fun getYAYLUserTaskList() {
        // The coroutine is launched on GlobalScope, so it is not cancelled with any activity; the
        // work happens in getYAYLUserTaskList, which receives this manager.
        GlobalScope.launch(Dispatchers.Main) {
            getYAYLUserTaskList(this@YAYLToImManager)
        }
    }

    /** 获取应急预演详情 */
    fun getYAYLInfo() {
        // Without a group event id, the floats are dismissed and no request is made; companion
        // state is not cleared here.
        if (mYAYLGroupEventId.isEmpty()) {
            closeYAYLFloatView()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            getYAYLInfo(this@YAYLToImManager)
        }
    }

    /** 接受应急预演 */
    fun acceptYAYL() {
        getAcceptYAYL()
    }

    /**
     * 接受应急预演
     */
    private fun getAcceptYAYL() {
        GlobalScope.launch(Dispatchers.Main) {
            // The helper object is built with this manager and then invoked with the coroutine's
            // scope.
            YAYLToImManagerAcceptYAYL(this@YAYLToImManager)(this)
        }
    }

    /**
     * 到场应急预演提交
     *
     */
    fun acceptYAYLArrived() {
        getAcceptYAYLArrived()
    }

    /**
     * 到场应急预演
     */
    private fun getAcceptYAYLArrived() {
        GlobalScope.launch(Dispatchers.Main) {
            YAYLToImManagerAcceptYAYLArrived(this@YAYLToImManager)(this)
        }
    }

    fun yaylToWorkOrder(taskIds: String, remark: String, title: String, level: Int, reason: String) {
        // The arguments are reordered to match getYAYLToWorkOrder's parameter list. Several are
        // Strings, so swapping two of them compiles without error.
        getYAYLToWorkOrder(
            mYAYLId,
            ImHelper.groupId,
            level,
            reason,
            title,
            taskIds,
            remark
        )
    }


    /**
     * 应急预演转工单
     */
    private fun getYAYLToWorkOrder(
        eventId: String = "",
        groupId: String = "",
        level: Int = 0,
        reason: String = "",
        title: String = "",
        taskIds: String = "",
        remark: String = ""
    ) {
        // Here remark is passed before taskIds, unlike this method's own parameter order, so it
        // must be kept in line with the called function's signature.
        GlobalScope.launch(Dispatchers.Main) {
            getYAYLToWorkOrder(this@YAYLToImManager, eventId, groupId, level, reason, title, remark, taskIds)
        }
    }

    /**
     * Every call replaces uiState with one complete event; parameters left at their defaults are
     * sent as null or false.
     */
    internal fun emitEventDetailUiState(
        successEventToWorkOrder: String? = null,
        successAccepted: Int? = null,
        successArrived: Int? = null,
        successClose: String? = null,
        successFinish: String? = null,
        successTaskInfo: String? = null,
        successConfirmTask: String? = null,
        showLoading: Boolean = false,
        showError: String? = null,
        showEnd: Boolean = false,
        isRefresh: Boolean = false,
    ) {
        // Accepted (1) and arrived (2) become the user's status, as AlarmToImManager does for alarms.
        successAccepted?.let { mStatusToUser = it }
        // If both values are given, arrived is applied after accepted and wins.
        successArrived?.let { mStatusToUser = it }
        // The arguments are positional and must follow YAYLToImUiModel's field order, where
        // neighbouring String? fields can be swapped unnoticed.
        uiState.value =
            OneTimeEvent(
                YAYLToImUiModel(
                    successEventToWorkOrder,
                    successAccepted,
                    successArrived,
                    successClose,
                    successFinish,
                    successTaskInfo,
                    successConfirmTask,
                    showLoading,
                    showError,
                    showEnd,
                    isRefresh
                )
            )
    }

    /**
     * Fields mirror the parameters of emitEventDetailUiState one-to-one and in the same order.
     */
    data class YAYLToImUiModel(
        /** 响应结果：事件转工单 */
        val successEventToWorkOrder: String?,
        /** 响应结果：接受应急预演 */
        val successAccepted: Int?,
        /** 响应结果：应急预演到场 */
        val successArrived: Int?,
        /** 响应结果：应急预演不处理 */
        val successClose: String?,
        /** 响应结果：应急预演完成 */
        val successFinish: String?,
        /** 详情数据 */
        val successTaskInfo: String?,
        /** 确认任务 */
        val successConfirmTask: String?,
        /** 显示加载 */
        val showLoading: Boolean,
        /** 显示错误 */
        val showError: String?,
        /** 显示结束 */
        val showEnd: Boolean,
        /** 是否刷新 */
        val isRefresh: Boolean
    )


    /** 关闭应急预演 */
    fun closeYAYL() {
        /**
         * The close request does not touch local session state here; the floats stay until a later
         * status update or a call to closeYAYLFloatView.
         */
        GlobalScope.launch(Dispatchers.Main) {
            YAYLToImManagerCloseYAYL(this@YAYLToImManager)(this)
        }
    }

    fun confirmYAYLTask(taskId: Int) {
        requestConfirmYAYLTask(taskId)
    }

    /**
     * 发送确认任务请求
     *
     * @param taskId
     */
    private fun requestConfirmYAYLTask(taskId: Int) {
        // The task id is passed unchanged to requestConfirmYAYLTask together with this manager.
        GlobalScope.launch(Dispatchers.Main) {
            requestConfirmYAYLTask(this@YAYLToImManager, taskId)
        }
    }

    /**
     * Refreshes only once a session id exists; after clear() or a change of group id it does
     * nothing. getYAYLInfo itself keys on mYAYLGroupEventId.
     */
    fun getCurrentYAYLInfo() {
        if (mYAYLId.isNotEmpty()) {
            getYAYLInfo()
        }
    }

}
