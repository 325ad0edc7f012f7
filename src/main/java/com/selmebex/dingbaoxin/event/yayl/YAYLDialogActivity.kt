/*
 * Shows one dialog for a drill step, chosen from the action code in the starting intent, and ends
 * the activity when that dialog is dismissed. onCreate reads the code and the optional alarm data,
 * and turns the general action into accept or arrival according to the manager's status. onResume
 * builds the dialog once. Dialog setups and listeners receive this activity, whose public members
 * offer location permission, a loading view, the group chat and work-order submission through the
 * shared YAYLToImManager. That manager's UI state drives the toasts, the dismissal and the loading
 * view.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dbx.helper.ImHelper
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.bean.YAYLAlarmInfo
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dbx.R as DbxR
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.xj.EventSelectItemAdapter
import com.selmebex.dingbaoxin.manager.YAYLToImManager

/**
 * 预案演练(有任务)对话框: 接警, 到位, 结束演练, 转工单, 演练警情到来
 */
class YAYLDialogActivity : RootActivity() {

    companion object {
        const val STATE_YAYL_ACTION = 1//通用
        const val STATE_YAYL_ACTION_ACCEPT = 11//接警
        const val STATE_YAYL_ACTION_ASK_ARRIVED = 13//询问到位
        const val STATE_YAYL_CREATE_WORK_ORDER = 3//转工单
        const val STATE_YAYL_FINISH = 5//结束演练
        const val STATE_YAYL_ALARM_COME = 6//演练警情到来

        private const val ACTIONCODE = "actionCode"

        fun invokeAction(context: Context) = start(context, STATE_YAYL_ACTION)

        fun invokeCreateWorkOrder(context: Context) = start(context, STATE_YAYL_CREATE_WORK_ORDER)

        fun invokeFinish(context: Context) = start(context, STATE_YAYL_FINISH)

        fun invokeAlarmCome(context: Context, data: YAYLAlarmInfo) =
            start(context, STATE_YAYL_ALARM_COME) { putSerializable("data", data) }

        /**
         * Each entry point packs its code under actionCode, and the extras block can add more;
         * only invokeAlarmCome uses it, to add the alarm under "data".
         */
        private fun start(context: Context, code: Int, extras: Bundle.() -> Unit = {}) {
            context.startActivity(Intent(context, YAYLDialogActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putInt(ACTIONCODE, code)
                    extras()
                })
            })
        }
    }

    /**
     * Created on first use by YAYLToImManagerProvider; startObserve in onCreate is the first place
     * it is read.
     */
    val mYAYLToImManager: YAYLToImManager by lazy(YAYLToImManagerProvider(this, null, null))
    lateinit var customDialog: CustomDialog
    lateinit var loadingView: DBXLoadingView
    lateinit var de_title: EditText
    lateinit var viewpager: ViewPager
    var mYAYLAlarmInfo: YAYLAlarmInfo? = null
    /**
     * getCreateWorkOrderPage fills this in checkbox1 to checkbox8 order. An entry is null when the
     * layout lacks that id.
     */
    internal val checkboxList: ArrayList<CheckBox?> = ArrayList()
    internal val workOrderReasonNumberList = arrayOf(1, 2, 3, 4, 5, 6, 7, 8)
    internal val devicesAdapter: EventSelectItemAdapter by lazy(DevicesAdapterInitializer)
    var selectAll = false
    var selectedItemTitle = ""
    var selectedItemStr = ""
    var selectedItemDescStr = ""
    /**
     * Stays -1 until onCreate reads the intent. A missing code stays -1, which makes onResume log
     * and finish.
     */
    private var stateCode = -1
    private var hasRequestLocationPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let { bundle ->
            stateCode = bundle.getInt(ACTIONCODE, -1)
            mYAYLAlarmInfo = bundle.getSerializable("data") as? YAYLAlarmInfo
        }
        // 0 asks to accept, 1 asks to confirm arrival; any other status has no dialog.
        if (stateCode == STATE_YAYL_ACTION) {
            when (YAYLToImManager.mStatusToUser) {
                0 -> stateCode = STATE_YAYL_ACTION_ACCEPT
                1 -> stateCode = STATE_YAYL_ACTION_ASK_ARRIVED
            }
        }
        // Observing starts in onCreate, before any dialog exists, so the callback drops updates
        // until customDialog is set.
        startObserve()
    }

    private fun startObserve() {
        mYAYLToImManager.uiState.observeOneOff(this) { model ->
            if (model == null || !this::customDialog.isInitialized) return@observeOneOff
            // Each success toast is followed by a dismissal. That fires the listener set in
            // onResume, so every success also finishes the activity.
            model.successAccepted?.let {
                toast("接警成功")
                customDialog.dismiss()
            }
            model.successArrived?.let {
                toast("已到位")
                customDialog.dismiss()
            }
            model.successClose?.let {
                toast("演练已结束")
                customDialog.dismiss()
            }
            model.successEventToWorkOrder?.let {
                toast("转工单完成")
                customDialog.dismiss()
            }
            // An error only shows a toast and leaves the dialog open.
            model.showError?.let { toast(it, false) }
            // The loading view exists only after initLoadingView has run, so updates before that
            // skip it.
            if (this::loadingView.isInitialized) {
                if (model.showLoading) loadingView.show() else loadingView.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Built once: returning from the permission screen runs onResume again.
        if (this::customDialog.isInitialized) return
        // A status other than 0 or 1 leaves stateCode at STATE_YAYL_ACTION, which no branch
        // matches, so the activity logs and finishes below.
        when (stateCode) {
            STATE_YAYL_ACTION_ACCEPT -> showDialog(R.layout.dialog_alarm_accept) { AcceptDialogLambda(it, this) }
            STATE_YAYL_ACTION_ASK_ARRIVED -> showDialog(R.layout.dialog_yayl_arrive) { ArrivalDialogLambda(it, this) }
            STATE_YAYL_FINISH -> showYAYLFinishDialog()
            STATE_YAYL_CREATE_WORK_ORDER -> showYAYLCreateWorkOrderDialog()
            STATE_YAYL_ALARM_COME -> showDialog(R.layout.dialog_alart_alarm_new, Gravity.CENTER) {
                AlarmComingDialogLambda(it, this)
            }
        }
        if (this::customDialog.isInitialized) {
            // Every dismissal, whether from a success above or from the user, ends the activity
            // and plays the exit animation set in finish.
            customDialog.setOnDismissListener { finish() }
        } else {
            Logger.e("YAYLDialogActivity启动参数异常")
            finish()
        }
    }

    private fun showDialog(layoutId: Int, gravity: Int = Gravity.BOTTOM, init: (CustomDialog) -> () -> Unit) {
        // Gravity defaults to the bottom; only the drill-alarm dialog passes Gravity.CENTER.
        val dialog = CustomDialog(this, layoutId, true, gravity, 0, 1f)
        // init receives the dialog and returns the setup lambda that CustomDialog takes through
        // setInitView.
        dialog.setInitView(init(dialog))
        // Assigned before show, so the isInitialized check after the when in onResume sees that a
        // dialog was built.
        customDialog = dialog
        dialog.show()
    }

    private fun showYAYLFinishDialog() = showDialog(R.layout.dialog_alarm_close) { FinishDialogSetup(it, this) }

    /** 转工单: 选择任务页 + 工单页 */
    private fun showYAYLCreateWorkOrderDialog() {
        // Both pages are inflated up front and handed to ViewPagerDialogLambda in order: task
        // selection first, then the work-order form.
        val views = mutableListOf(getSelectTaskPage(), getCreateWorkOrderPage())
        showDialog(R.layout.dialog_event_to_workorder) { ViewPagerDialogLambda(it, this, views) }
    }

    private fun getSelectTaskPage(): View {
        val layout = layoutInflater.inflate(R.layout.dialog_event_select_item, null)
        layout.findViewById<TextView>(R.id.textView1)?.text = "请选择哪些任务需要转工单?"
        val items = mYAYLToImManager.mYAYLTaskInfoList
        // Clears earlier selections on the manager's task list, so each opening of this page
        // starts with nothing chosen.
        items.forEach { it.selected = false }
        devicesAdapter.setList(items)
        // A tap flips one item's selected flag and then redraws the whole list.
        devicesAdapter.setOnItemClickListener { _, _, position ->
            val item = devicesAdapter.data[position]
            item.selected = !item.selected
            devicesAdapter.notifyDataSetChanged()
        }
        layout.findViewById<RecyclerView>(R.id.recyclerView2)?.apply {
            adapter = devicesAdapter
            layoutManager = LinearLayoutManager(this@YAYLDialogActivity)
        }
        layout.findViewById<TextView>(R.id.textView8)?.setOnClickListener(SelectAllClickListener(this, items))
        layout.findViewById<TextView>(DbxR.id.cancel)?.setOnClickListener(DismissClickListener(this))
        layout.findViewById<TextView>(R.id.next)?.setOnClickListener(SelectConfirmClickListener(this, "请选择您要关联的任务"))
        return layout
    }

    private fun getCreateWorkOrderPage(): View {
        val layout = layoutInflater.inflate(R.layout.dialog_event_workorder, null)
        layout.findViewById<EditText>(DbxR.id.de_title)?.let { de_title = it }
        // Cleared first, so checkboxes from an earlier inflation never stay in the list.
        checkboxList.clear()
        checkboxList.addAll(listOf(DbxR.id.checkbox1, DbxR.id.checkbox2, DbxR.id.checkbox3, DbxR.id.checkbox4,
            DbxR.id.checkbox5, DbxR.id.checkbox6, DbxR.id.checkbox7, DbxR.id.checkbox8).map { layout.findViewById<CheckBox>(it) })
        val level1 = layout.findViewById<TextView>(R.id.tv_level1)
        val level2 = layout.findViewById<TextView>(R.id.tv_level2)
        val level3 = layout.findViewById<TextView>(R.id.tv_level3)
        val seekBar = layout.findViewById<SeekBar>(R.id.seekbar)
        level1?.setOnClickListener(SetProgressZeroClickListener(seekBar))
        level2?.setOnClickListener(SetProgressOneClickListener(seekBar))
        level3?.setOnClickListener(SetProgressTwoClickListener(seekBar))
        layout.findViewById<View>(R.id.fl_desc)?.setOnClickListener(ShowSoftInputClickListener(this))
        layout.findViewById<View>(R.id.dialog_root)?.setOnClickListener(HideSoftInputClickListener(this))
        seekBar?.run {
            // max 2 gives three levels: 0, 1 and 2. progress 1 preselects the middle one, and the
            // same seek bar is handed to the confirm listener below.
            max = 2
            progress = 1
            setOnSeekBarChangeListener(LevelSeekBarListener(level1, getColorCompat(R.color.blue32B8EC),
                getColorCompat(R.color.gray888888), level2, level3))
        }
        layout.findViewById<TextView>(DbxR.id.cancel)?.setOnClickListener(DismissDialogClickListener(this))
        layout.findViewById<TextView>(DbxR.id.confirm)?.setOnClickListener(CreateWorkOrderClickListener(this, seekBar))
        return layout
    }

    fun initLoadingView(rootView: FrameLayout) {
        loadingView = DBXLoadingView(rootView)
        loadingView.setLoadingText("处理中")
    }

    fun requestLocationPermission(actionGranted: () -> Unit) {
        // Asked at most once per activity; the action runs on grant and on the never-ask tip.
        if (hasRequestLocationPermission) return
        requestPermission(
            this,
            "你好:\n       接警后需要实时获取您的位置信息，鉴于您禁用相关权限，请手动设置开启权限:\n1、【位置信息】",
            arrayOf(ACCESS_FINE_LOCATION),
            actionGranted,
            actionGranted
        )
        // Set right after the request is issued, not when it is answered, so a second call while
        // the prompt is still open also returns at once.
        hasRequestLocationPermission = true
    }

    /** 进入演练群 */
    fun goToYAYLGroup() {
        val info = mYAYLToImManager.mYAYLInfo
        // The chat title prefers the title of the alarm passed in, and falls back to the manager's
        // drill info title when no alarm was given.
        ImHelper.startGroupConversation(info.groupId, mYAYLAlarmInfo?.title ?: info.title,
            object : ImHelper.JoinGroupListener {
                override fun onResult(success: Boolean) {
                    if (!success) toast("该演练已结束")
                }
            })
        // The activity finishes right after starting the chat, without waiting for the join
        // result.
        finish()
    }

    fun yaylToWorkOrder(title: String, level: Int, reason: String) {
        // The two selection strings held in this activity go first, followed by the form's title,
        // level and reason.
        mYAYLToImManager.yaylToWorkOrder(selectedItemStr, selectedItemDescStr, title, level, reason)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the activity closes with no enter animation and leaves with
        // bottom_exit.
        overridePendingTransition(0, R.anim.bottom_exit)
    }
}
