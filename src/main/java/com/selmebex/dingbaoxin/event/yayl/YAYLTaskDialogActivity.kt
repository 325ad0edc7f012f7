/*
 * Shows a top-aligned drill task dialog built from the injected manager's task items and turns
 * taps into accept, arrive and task-confirm calls on that manager. onResume builds the dialog
 * once, guarded by the lateinit customDialog, and dismissing the dialog finishes the activity.
 * Results come back through uiState, observed in onCreate: each success triggers a reload or a
 * toast, and a task-info success rebuilds the adapter list through getYAYLTaskInfo. The loading
 * view is only created inside the dialog's init block, so state handling checks that it exists
 * before using it.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.custom.GridItemDecoration
import com.selmebex.dingbaoxin.exts.startUrlWithNotReadTitle
import com.selmebex.dingbaoxin.manager.YAYLToImManager
import com.selmebex.dingbaoxin.net.ok3.reponse.YAYLTaskInfo
import com.selmebex.dingbaoxin.web.WebUrlConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class YAYLTaskDialogActivity : RootActivity() {

    lateinit var loadingView: DBXLoadingView
    private val mYAYLToImManager: YAYLToImManager by inject()
    /**
     * The adapter keeps a reference to the manager, which refreshTaskAdapter reads the latest task
     * items through.
     */
    private val taskAdapter by lazy {
        YAYLTaskItemAdapter(mYAYLToImManager = mYAYLToImManager)
    }

    companion object {

        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, YAYLTaskDialogActivity::class.java)
            // Extras are copied only when a bundle is given; a null bundle starts the activity
            // with no extras.
            bundle?.let { intent.putExtras(bundle) }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
        startObserve()
    }

    private fun getIntentExtra() {

    }

    private fun startObserve() {
        // States that are null, or that arrive before onResume has built the dialog, are dropped.
        // The flags are checked independently, so one state can both refresh data and show a
        // toast.
        mYAYLToImManager.uiState.observeOneOff(this) {
            it ?: return@observeOneOff
            if (!::customDialog.isInitialized) return@observeOneOff
            // This only reloads the user task list; the adapter is rebuilt later, when a state
            // carrying successTaskInfo arrives.
            if (it.successConfirmTask != null) {
                // 任务确认成功
                mYAYLToImManager.getYAYLUserTaskList()
            }
            if (it.successAccepted != null) {
                // 接警成功

                toast("接警成功")
                mYAYLToImManager.getYAYLInfo()
            }
            if (it.successArrived != null) {
                // 到达成功

                toast("已到位")
                mYAYLToImManager.getYAYLInfo()
            }
            if (it.successTaskInfo != null) {
                refreshTaskAdapter()
            }
            if (it.showError != null) {
                toast(it.showError!!, false)
            }
            // loadingView exists only if the dialog layout held a loadingroot frame, so it may
            // never be initialized.
            if (::loadingView.isInitialized) {
                if (it.showLoading) loadingView.show() else loadingView.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again after returning from the detail web page, so this guard keeps the
        // dialog from being built twice.
        if (!::customDialog.isInitialized) {
            // A status of -1 closes the floating view before the dialog is shown.
            if (YAYLToImManager.mStatus == -1) YAYLToImManager.closeYAYLFloatView()
            showYAYLTaskDialog()
            if (!::customDialog.isInitialized) {
                Logger.e("YAYLDialogActivity启动参数异常")
                finish()
            } else {
                // Any dismiss, whether from the close button or a cancel, ends the activity, so
                // the dialog and the activity share one lifetime.
                this.customDialog.setOnDismissListener {
                    this.finish()
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // The slide-out animation is applied on every finish, including the one started by the
        // dismiss listener.
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    private fun initLoadingView(loadingroot: FrameLayout) {
        this.loadingView = DBXLoadingView(loadingroot).apply { setLoadingText("处理中") }
    }

    private lateinit var customDialog: CustomDialog

    /**
     * Views are looked up inside the init block, and every lookup is null-checked, so a layout
     * that lacks a view just skips that feature.
     */
    private fun showYAYLTaskDialog() {
        customDialog = CustomDialog(
            activity = this,
            layoutId = R.layout.dialog_yayl_task,
            dimAmount = 1f,
            gravity = Gravity.TOP,
            animId = R.style.right_animation,
            cancelable = true
        )
        customDialog.setInitView {
            val clClose = customDialog.findViewById<View>(R.id.close)
            if (clClose != null) {
                clClose.setOnClickListener {
                    customDialog.dismiss()
                }
            }
            customDialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_title)?.text = mYAYLToImManager.mYAYLInfo.title
            val visit = customDialog.findViewById<View>(R.id.jump_to_detail)
            visit?.setOnClickListener {
                // The detail page needs status 2 or higher. For example, with status 2 the URL
                // gets planDrillId and "stauts" set to "2"; status 0 or 1 only shows a toast.
                if (YAYLToImManager.mStatusToUser == 0) {
                    toast("您还没有接警")
                    return@setOnClickListener
                }
                if (YAYLToImManager.mStatusToUser == 1) {
                    toast("您还没有到位")
                    return@setOnClickListener
                }
                val hashMap = mapOf("planDrillId" to YAYLToImManager.mYAYLId, "stauts" to YAYLToImManager.mStatusToUser.toString())
                val urlWithParams = WebUrlConstant.addUrlParams(WebUrlConstant.yaylHandleWebUrl, hashMap)
                startUrlWithNotReadTitle(url = urlWithParams)
            }
            val loadingroot = customDialog.findViewById<FrameLayout>(R.id.loadingroot)
            if (loadingroot != null) {
                initLoadingView(loadingroot = loadingroot)
            }
            val fgHeadview = customDialog.findViewById<RecyclerView>(R.id.recyclerView2)
            if (fgHeadview != null) {
                fgHeadview.addItemDecoration(dividerItemDecoration)
                // The first list comes from the manager's current task items, reordered so that
                // accept and arrive come first.
                taskAdapter.setList(getYAYLTaskInfo(mYAYLToImManager.mYAYLTaskItemInfo))
                taskAdapter.setOnItemChildClickListener { adapter, _, position ->
                    Logger.e("YAYLTaskDialogActivity 点击事件1")
                    // While openTime is 0L, every item tap is rejected before any action is
                    // examined.
                    if (this.mYAYLToImManager.mYAYLInfo.openTime == 0L) {
                        toast(msg = "当前演练未开启，您不能进行操作")
                        return@setOnItemChildClickListener
                    }
                    Logger.e("YAYLTaskDialogActivity 点击事件2")
                    // The cast holds because setList is only ever given lists built by
                    // getYAYLTaskInfo.
                    val info = adapter.data[position] as YAYLTaskInfoBean
                    // Actions "1" and "2" return inside their branch; any other action falls
                    // through to the mission rules below.
                    when (info.action) {
                        "1" -> {
                            // 接警
                            if (YAYLToImManager.mStatusToUser >= 1) {
                                toast("您已接警")
                                return@setOnItemChildClickListener
                            }
                            doAccept()
                            return@setOnItemChildClickListener
                        }
                        "2" -> {
                            // 到达
                            if (YAYLToImManager.mStatusToUser >= 2) {
                                toast("您已到位")
                                return@setOnItemChildClickListener
                            }
                            doArrive()
                            return@setOnItemChildClickListener
                        }
                    }
                    // 联动处置任务需要应答时弹框确认
                    when {
                        // The order of the checks matters: status comes first, then completion,
                        // then linkage. For example, status 1 shows the "not arrived" toast, and
                        // status 2 with linkage "0" confirms the task at once.
                        YAYLToImManager.mStatusToUser < 2 -> {
                            toast(if (YAYLToImManager.mStatusToUser == 0) "您还没有接警" else "你还没有到位")
                        }
                        info.missionComplete >= 3 -> toast("您已经完成了该任务")
                        info.linkage == "0" -> {
                            doMission(info.id)
                        }
                        else -> {
                            showLinkAskDialog(info.id)
                        }
                    }
                }
                fgHeadview.adapter = taskAdapter
                fgHeadview.layoutManager = LinearLayoutManager(this)
            }
        }
        val dialog = customDialog
        // show is launched on the lifecycle scope, so it does not run if the activity's lifecycle
        // is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            dialog.show()
        }
    }

    private fun showLinkAskDialog(id: Int) {
        // The confirm dialog has no dismiss listener, so closing it leaves the task dialog and the
        // activity open.
        val linkAskDialog = CustomDialog(
            activity = this,
            layoutId = R.layout.dialog_ask_link_task,
            animId = 0,
            dimAmount = 1f,
            gravity = Gravity.CENTER,
            cancelable = true
        )
        linkAskDialog.setInitView {
            linkAskDialog.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                linkAskDialog.dismiss()
            }
            linkAskDialog.findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure)?.setOnClickListener {
                // The mission is confirmed before the dialog is dismissed; cancel only dismisses
                // it.
                doMission(id)
                linkAskDialog.dismiss()
            }
        }
        linkAskDialog.show()
    }

    private fun refreshTaskAdapter() {
        taskAdapter.setList(getYAYLTaskInfo(taskAdapter.mYAYLToImManager.mYAYLTaskItemInfo))
    }

    private fun doMission(id: Int) {
        mYAYLToImManager.confirmYAYLTask(id)
    }

    private fun doArrive() {
        mYAYLToImManager.acceptYAYLArrived()
    }

    private fun doAccept() {
        mYAYLToImManager.acceptYAYL()
    }

    private val dividerItemDecoration by lazy {
        // The white drawable separates rows; being lazy, it is created on first bind and reused by
        // the single dialog.
        GridItemDecoration(ColorDrawable((getColorCompat(R.color.white))), 1)
    }

    // 接警("1")、到位("2")任务排在最前，缺少时补上默认项
    private fun getYAYLTaskInfo(mYAYLTaskItemInfo: List<YAYLTaskInfo>): MutableList<YAYLTaskInfoBean> {
        val result = mutableListOf<YAYLTaskInfoBean>()
        val actions = mutableListOf<String>()
        // jddj collects the accept and arrive items separately, so they can be prepended as one
        // block.
        val jddj = mutableListOf<YAYLTaskInfoBean>()
        mYAYLTaskItemInfo.forEach {
            actions.add(it.action)
            // Floor text is set only when floorName is non-empty. Duration is finishTime minus
            // openTime, or 0 while unfinished: open 100 and finish 160 give 60.
            val yaylTaskInfoBean = YAYLTaskInfoBean(it.id, it.description, if (TextUtils.isEmpty(it.floorName)) "" else "到达楼层${it.floorName}", it.timeLimit, if (it.finishTime == 0) 0 else it.finishTime - it.openTime, it.action, it.status, it.linkage)
            // For actions [3,2,1,4], jddj becomes [1,2] and result [3,4]. Repeated "1" items are
            // each inserted at the front, so the last one ends up first.
            when (it.action) {
                "1" -> jddj.add(0, yaylTaskInfoBean)
                "2" -> jddj.add(yaylTaskInfoBean)
                else -> result.add(yaylTaskInfoBean)
            }
        }
        // Placeholder items use id -1 and status 0. The default arrive item is appended before the
        // default accept item is put at index 0, so an empty input still yields [1,2].
        if (!actions.contains("2")) {
            jddj.add(YAYLTaskInfoBean(-1, "到位处理", "", 65, 0, "2", 0, "0"))
        }
        if (!actions.contains("1")) {
            jddj.add(0, YAYLTaskInfoBean(-1, "接警处理", "", 5, 0, "1", 0, "0"))
        }
        // Inserting at index 0 keeps the accept and arrive block ahead of other tasks, which keep
        // their input order.
        result.addAll(0, jddj)
        return result
    }
}
