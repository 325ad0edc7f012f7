/*
 * Runs one alarm-handling step as a dialog-only screen: a new alarm arriving, accepting,
 * conducting (optionally asking about arrival first), closing, turning the alarm into a work
 * order, or starting a YAYL item. The companion launchers put an action code in the intent extras.
 * onCreate resolves the generic action code into a concrete step from the injected
 * AlarmToImManager's status fields, then subscribes to its uiState. onResume builds the matching
 * CustomDialog once, whose view setup and click classes call back into the internal members here.
 * Results come back through uiState as toasts, dialog dismissal and loading toggles, and
 * dismissing the dialog finishes the activity.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.contrarywind.view.WheelView
import com.dbx.helper.ImHelper
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.manager.BeepHelper
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dbx.R as DbxR
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.xj.EventSelectItemAdapter
import com.selmebex.dingbaoxin.event.xj.YAYLInfoSelectedItem
import com.selmebex.dingbaoxin.manager.AlarmToImManager
import com.selmebex.dingbaoxin.net.ok3.reponse.AlarmToImInfo
import com.selmebex.dingbaoxin.ui.adapters.ArrayWheelAdapter
import com.selmebex.dingbaoxin.ui.bean.AlarmReason
import org.koin.android.ext.android.inject

/**
 * 报警处理对话框
 */
class AlarmDialogActivity : RootActivity() {

    /**
     * Step codes stored in stateCode. Callers only launch with 0, 1, 3 or 4, and code 1 is always
     * rewritten in onCreate to 11, 12, 13 or 2, or the screen finishes.
     */
    companion object {

        const val STATE_ALARM_COME = 0//报警处理

        const val STATE_ALARM_ACTION = 1//行动状态处理
        /**
         * The values 11–13 stay clear of the launch codes 0–4, so a resolved step never collides
         * with a launch code.
         */
        const val STATE_ALARM_ACTION_ACCEPT = 11
        const val STATE_ALARM_ACTION_CONDUCT = 12
        const val STATE_ALARM_ACTION_CONDUCT_ASK_ARRIVED = 13
        const val STATE_ALARM_ACTION_CLOSE = 2

        const val STATE_ALARM_CREATE_WORK_ORDER = 3//转工单
        const val STATE_ALARM_TO_YAYL = 4//转预案演练

        private const val PARAMS = "params"
        private const val ACTIONCODE = "actionCode"

        /**
         * Private so that every launch goes through one of the invoke functions, each of which
         * sets ACTIONCODE.
         */
        private fun start(context: Context, bundle: Bundle) {
            val starter = Intent(context, AlarmDialogActivity::class.java)
            starter.putExtras(bundle)
            context.startActivity(starter)
        }

        /**
         * Only this launcher carries the "data" extra, and getIntentExtra reads it only for
         * STATE_ALARM_COME, so mAlarmInfo is initialized only on that path.
         */
        fun invokeCome(context: Context, data: AlarmToImInfo) {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            bundle.putInt(ACTIONCODE, STATE_ALARM_COME)
            start(context, bundle)
        }

        /**
         * Carries no alarm data; the concrete step is decided later from mAlarmToImManager's
         * alarmStatus and currentUserAlarmStatus.
         */
        fun invokeAction(context: Context) {
            val bundle = Bundle()
            bundle.putInt(ACTIONCODE, STATE_ALARM_ACTION)
            start(context, bundle)
        }

        fun invokeCreateWorkOrder(context: Context) {
            val bundle = Bundle()
            bundle.putInt(ACTIONCODE, STATE_ALARM_CREATE_WORK_ORDER)
            start(context, bundle)
        }

        fun invokeToYAYL(context: Context) {
            val bundle = Bundle()
            bundle.putInt(ACTIONCODE, STATE_ALARM_TO_YAYL)
            start(context, bundle)
        }
    }

    /**
     * Shared manager holding the current alarm's status, the YAYL list and the uiState stream;
     * every network action started here goes through it.
     */
    internal val mAlarmToImManager: AlarmToImManager by inject()
    /**
     * -1 means "no valid step"; it survives only when extras or the action code are missing, and
     * getIntentExtra then finishes.
     */
    private var stateCode = -1

    /**
     * Set by whichever show method runs; the isInitialized checks on it decide both whether
     * onResume still has to build a dialog and whether uiState results can be acted on.
     */
    internal lateinit var customDialog: CustomDialog
    lateinit var loadingView: DBXLoadingView
    internal val checkboxList: ArrayList<CheckBox?> = ArrayList<CheckBox?>()
    internal val workOrderReasonNumberList = arrayOf(1, 2, 3, 4, 5, 6, 7, 8)
    internal lateinit var mAlarmInfo: AlarmToImInfo
    var closeAction = -1//用来标记继续处理，其他时候用来标记关闭报警
    /**
     * Stays empty until set by the click handlers; this class only declares it.
     */
    internal var selectedReason: String = ""
    internal lateinit var viewpager: ViewPager
    internal lateinit var wheelView: WheelView
    private var yaylAdapter: EventSelectItemAdapter? = null
    internal var selectedYAYLItemInfoSelected: YAYLInfoSelectedItem? = null
    /**
     * Makes requestLocationPermission a one-shot per activity instance.
     */
    private var hasRequestLocationPermission = false
    private var alarmToYaylTitle: TextView? = null
    lateinit var de_title: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
    }

    /**
     * Resolution order for STATE_ALARM_ACTION: alarmStatus 5 closes the event chat and finishes;
     * alarmStatus 4 for a supervisor goes to the close step; otherwise currentUserAlarmStatus
     * 1/2/3 picks accept, ask-arrived or conduct, and 4 shows a toast and finishes.
     */
    private fun getIntentExtra() {
        intent.extras?.apply {
            stateCode = getInt(ACTIONCODE, -1)
            when (stateCode) {
                STATE_ALARM_COME -> {
                    mAlarmInfo = getSerializable("data") as AlarmToImInfo
                }

                STATE_ALARM_ACTION -> {
                    if (mAlarmToImManager.alarmStatus == 5) {
                        ImHelper.closeCurrentEventChat()
                        finish()
                    } else if (mAlarmToImManager.alarmStatus == 4 && mAlarmToImManager.currentUserIsSupervisor()) {
                        stateCode = STATE_ALARM_ACTION_CLOSE
                    } else {
                        // Any value other than 1–4 leaves stateCode at STATE_ALARM_ACTION, which
                        // onResume has no branch for, so it logs and finishes there.
                        when (mAlarmToImManager.currentUserAlarmStatus) {
                            1 -> {
                                stateCode = STATE_ALARM_ACTION_ACCEPT
                            }

                            2 -> {
                                stateCode = STATE_ALARM_ACTION_CONDUCT_ASK_ARRIVED
                            }

                            3 -> {
                                stateCode = STATE_ALARM_ACTION_CONDUCT
                            }

                            4 -> {
                                toast("你已经对该报警进行了处理，不能重复处理，请上报您的领导进行批示。")
                                finish()
                            }

                            else -> {}
                        }
                    }
                }

                else -> {
                    //其他状态 不处理
                }
            }
        }
        // Catches a missing bundle or a missing ACTIONCODE, since getInt falls back to -1.
        if (stateCode == -1) {
            toast("传入参数异常")
            finish()
        }
        startObserve()
    }

    /**
     * Every uiState field is nullable, and only the non-null ones trigger a toast, a dismissal or
     * a loading change.
     */
    private fun startObserve() {
        mAlarmToImManager.uiState.observeOneOff(this) { uiState ->
            uiState?.successGetYAYLInfo?.let { success ->
                if (success) {
                    showAlarmToYAYLDialog()
                } else {
                    toast("没有可启动的预案演练", false)
                    finish()
                }
            }

            // Results that dismiss a dialog are skipped until a dialog exists, which avoids
            // touching an uninitialized lateinit.
            if (!this::customDialog.isInitialized) {
                return@observeOneOff
            }
            uiState?.successAccepted?.let {
                toast("接警成功")
                customDialog.dismiss()
            }

            uiState?.successConduct?.let {
                toast("处理完毕")
                customDialog.dismiss()
            }

            uiState?.successConfirm?.let {
                // closeAction selects the toast: 3 gives "continue handling", 5 gives "closed",
                // and any other value dismisses without a toast.
                if (closeAction == 3) {
                    toast("继续处理")
                } else if (closeAction == 5) {
                    toast("关闭成功")
                }
                customDialog.dismiss()
            }

            uiState?.successArrived?.let {
                toast("您已到位")
                customDialog.dismiss()
            }

            uiState?.successAlarmToWorkOrder?.let {
                toast("转工单完成")
                customDialog.dismiss()
            }

            uiState?.successAlarmToYAYL?.let {
                toast("${selectedYAYLItemInfoSelected?.desc}已启动", true)
                customDialog.dismiss()
            }

            uiState?.showError?.let {
                toast(it, false)
            }

            // loadingView exists only after initLoadingView has been given a root view by a dialog
            // setup, so earlier loading states are ignored.
            if (uiState != null && this::loadingView.isInitialized) {
                if (uiState.showLoading == true) {
                    loadingView.show()
                } else {
                    loadingView.hide()
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Guarded so that returning to the foreground does not rebuild or re-beep a dialog that is
        // already showing.
        if (!this::customDialog.isInitialized) {
            when (stateCode) {
                STATE_ALARM_COME -> {
                    startBeep()
                    showAlarmComeDialog()
                }

                STATE_ALARM_ACTION_ACCEPT -> {
                    showAlarmAcceptDialog()
                }

                STATE_ALARM_ACTION_CONDUCT -> {
                    showAlarmConductDialog()
                }

                STATE_ALARM_ACTION_CONDUCT_ASK_ARRIVED -> {
                    showAlarmConductDialog(true)
                }

                STATE_ALARM_ACTION_CLOSE -> {
                    showAlarmCloseDialog()
                }

                STATE_ALARM_CREATE_WORK_ORDER -> {
                    showAlarmCreateWorkOrderDialog()
                }

                // Builds nothing yet; the dialog appears when the observer sees
                // successGetYAYLInfo. Until then customDialog stays uninitialized, so a resume in
                // between requests the list again.
                STATE_ALARM_TO_YAYL -> {
                    mAlarmToImManager.getYAYLListInfo()
                }

                else -> {

                }
            }
            // Returns early because the YAYL dialog is not created synchronously and installs its
            // own dismiss listener in showAlarmToYAYLDialog.
            if (stateCode == STATE_ALARM_TO_YAYL) {
                return
            }
            if (!this::customDialog.isInitialized) {
                Logger.e("AlarmDialogActivity启动参数异常")
                finish()
            } else {
                // Ties the activity's lifetime to the dialog: any dismissal, including the success
                // handlers in startObserve, finishes the screen.
                customDialog.setOnDismissListener {
                    finish()
                }
            }
        }
    }

    /**
     * Reads mAlarmInfo, so it is only valid on the STATE_ALARM_COME path. For example,
     * collectorType "WATER_PRESSURE" plays R.raw.ping2, while any other type, including an
     * unrecognized one, plays R.raw.alarmcoming.
     */
    private fun startBeep() {
        val beepVoiceId = when (mAlarmInfo.collectorType) {
            "WATER_DEPTH",
            "WATER_PRESSURE" -> {
                R.raw.ping2
            }

            else -> {
                R.raw.alarmcoming
            }
        }
        BeepHelper(this, beepVoiceId).apply {
            initVoice()
            playBeepSoundAndVibrate()
        }
    }

    private fun showAlarmCreateWorkOrderDialog() {
        val customDialog = CustomDialog(
            this, R.layout.dialog_event_workorder, true,
            Gravity.BOTTOM, widthRatio = 1.0f
        )
        customDialog.setInitView(CreateWorkOrderDialogLambda(customDialog, this))
        customDialog.show()
        this.customDialog = customDialog
    }

    /**
     * Called from dialog setup code with that dialog's root view; until then, loading updates from
     * uiState are skipped.
     */
    internal fun initLoadingView(rootView: FrameLayout) {
        loadingView = DBXLoadingView(rootView)
        loadingView.setLoadingText("处理中")
    }

    internal fun alarmToWorkOrder(title: String, level: Int, reasonStr: String) {
        mAlarmToImManager.alarmToWorkOrder(title, level, reasonStr)
    }

    /**
     * Uses no enter animation and R.anim.bottom_exit for this screen's exit, matching the
     * bottom-anchored dialogs.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottom_exit)
    }

    private fun showAlarmCloseDialog() {
        // Resets the marker so a value from an earlier close attempt cannot select the wrong
        // success toast.
        closeAction = -1
        val customDialog = CustomDialog(
            this, R.layout.dialog_alarm_close, true,
            Gravity.BOTTOM, widthRatio = 1.0f
        )
        customDialog.setInitView(AlarmCloseDialogLambda(customDialog, this))
        customDialog.show()
        this.customDialog = customDialog
    }

    /**
     * 处理报警弹窗
     */
    private fun showAlarmConductDialog(needAsk: Boolean = false) {
        // With needAsk the pager holds three pages (ask-arrived, reason, confirm); otherwise it
        // holds two, starting at the reason wheel.
        val list = if (needAsk) {
            listOf(getConductPage0(), getConductPage1(), getConductPage2())
        } else {
            listOf(getConductPage1(), getConductPage2())
        }
        val customDialog = CustomDialog(
            this, R.layout.dialog_alarm_conduct, true,
            Gravity.BOTTOM, widthRatio = 1.0f
        )
        customDialog.setInitView(AlarmConductDialogLambda(customDialog, this, list))
        customDialog.show()
        this.customDialog = customDialog
    }

    /**
     * Keeps the entry iteration order of AlarmReason.numberKey, so a wheel index maps to the entry
     * at the same position in that map.
     */
    internal fun getReasonList(): ArrayList<String> {
        val list = ArrayList<String>()
        AlarmReason.numberKey.entries.forEach {
            list.add(it.value)
        }
        return list
    }

    private fun getConductPage0(): View {
        val content2 = layoutInflater.inflate(R.layout.dialog_alarm_conduct_part0, null)
        val confirm0 = content2.findViewById<TextView>(DbxR.id.cancel)
        confirm0?.setOnClickListener(DismissDialogOnClick(this))
        val confirm = content2.findViewById<TextView>(DbxR.id.confirm)
        confirm?.setOnClickListener(AcceptAlarmOnClick(this))
        return content2
    }

    private fun getConductPage1(): View {
        val content2 = layoutInflater.inflate(R.layout.dialog_alarm_conduct_part1, null)
        // Overwrites the shared wheelView field on each call; the reason click handler reads the
        // selection through it.
        wheelView = content2.findViewById(R.id.wv_reason)
        wheelView.setCyclic(false)
        wheelView.setAdapter(ArrayWheelAdapter(getReasonList()))
        wheelView.setCurrentItem(0)
        val next = content2.findViewById<TextView>(R.id.next)
        next?.setOnClickListener(ConfirmReasonOnClick(this))
        return content2
    }

    private fun getConductPage2(): View {
        val content2 = layoutInflater.inflate(R.layout.dialog_alarm_conduct_part2, null)
        val confirm0 = content2.findViewById<TextView>(DbxR.id.cancel)
        confirm0?.setOnClickListener(CancelDialogOnClick(this))
        val confirm = content2.findViewById<TextView>(DbxR.id.confirm)
        confirm?.setOnClickListener(ConductAlarmOnClick(this))
        return content2
    }

    private fun showAlarmAcceptDialog() {
        val customDialog = CustomDialog(
            this, R.layout.dialog_alarm_accept, true,
            Gravity.BOTTOM, widthRatio = 1.0f
        )
        customDialog.setInitView(AlarmAcceptDialogSetup(customDialog, this))
        customDialog.show()
        this.customDialog = customDialog
    }

    /**
     * The same lambda is passed in both callback positions. After the first call, later calls do
     * nothing and do not run actionGranted.
     */
    internal fun requestLocationPermission(actionGranted: () -> Unit) {
        if (!hasRequestLocationPermission) {
            requestPermission(
                this,
                "你好:\n       接警后需要实时获取您的位置信息，鉴于您禁用相关权限，" +
                        "请手动设置开启权限:\n" +
                        "1、【位置信息】",
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                actionGranted,
                actionGranted
            )
            hasRequestLocationPermission = true
        }
    }

    /**
     * 接警弹窗
     */
    private fun showAlarmComeDialog() {
        val customDialog = CustomDialog(
            this, R.layout.dialog_alart_alarm_new, widthRatio = 1.0f
        )
        customDialog.setInitView(AlarmComeDialogLambda(customDialog, this))
        customDialog.show()
        this.customDialog = customDialog
    }

    /**
     * The group id is "EVENT_BJ_" followed by alarmId, e.g. alarmId 42 gives "EVENT_BJ_42". finish
     * runs right away without waiting for onResult, so the "closed" toast can appear after this
     * screen is gone.
     */
    internal fun goToAlarmDetail() {
        ImHelper.startGroupConversation(
            "EVENT_BJ_${mAlarmInfo.alarmId}",
            mAlarmInfo.title,
            object : ImHelper.JoinGroupListener {
                override fun onResult(success: Boolean) {
                    if (success.not()) {
                        toast("该报警已关闭")
                    }
                }
            })
        finish()
    }

    private fun showAlarmToYAYLDialog() {
        val customDialog = CustomDialog(
            this, R.layout.dialog_alarm_to_yayl, true,
            Gravity.BOTTOM, widthRatio = 1.0f
        )
        customDialog.setInitView(ShowYaylDialogLambda(customDialog, this))
        customDialog.show()
        this.customDialog = customDialog

        // Repeats the dismiss-to-finish binding, because onResume returns before setting it on
        // this path.
        customDialog.setOnDismissListener {
            finish()
        }
    }

    /**
     * The title is kept in alarmToYaylTitle so setYAYLTitle can refresh it when the selection
     * changes after the view is built.
     */
    internal fun getToYAYLView(): View {
        val content =
            layoutInflater.inflate(R.layout.dialog_alarm_to_yayl_start_yayl, null)
        alarmToYaylTitle = content.findViewById<TextView>(R.id.title)
        setYAYLTitle()
        val cancel = content.findViewById<TextView>(DbxR.id.cancel)
        cancel?.setOnClickListener(CloseYAYLDialogOnClick(this))
        val startYayl = content.findViewById<TextView>(DbxR.id.confirm)
        startYayl?.setOnClickListener(StartYAYLOnClick(this))
        return content
    }

    /**
     * Reads the current selection through safe calls, so it can run before any item has been
     * picked.
     */
    internal fun setYAYLTitle() {
        alarmToYaylTitle?.text = "您是否确定将本次报警转为预案演练:" +
                "\n\n${selectedYAYLItemInfoSelected?.desc}\n" +
                "[时间：${selectedYAYLItemInfoSelected?.startTime}]\n" +
                "\n" +
                "并启动预案演练流程？"
    }

    internal fun getYAYLListView(): View {
        // Clears any earlier selection each time the list page is built, so the confirm page never
        // shows a stale item.
        selectedYAYLItemInfoSelected = null
        val view2 = layoutInflater.inflate(R.layout.dialog_alarm_to_yayl_select_yayl, null)
        val title = view2.findViewById<TextView>(R.id.textView8)
        title.visibility = View.GONE
        val hint = view2.findViewById<TextView>(R.id.textView1)
        hint.text = "请选择您要启动的预案演练:"
        val recycleView = view2.findViewById<RecyclerView>(R.id.recyclerView2)
        yaylAdapter = EventSelectItemAdapter()
        // The adapter and the click listener receive the same list instance, so an item position
        // maps to the same entry in both.
        val list = mAlarmToImManager.mYAYLListSelected
        yaylAdapter?.run {
            setList(list)
            setOnItemClickListener(YAYLItemClickListener(this, this@AlarmDialogActivity, list))
        }
        recycleView.adapter = yaylAdapter
        recycleView.layoutManager = LinearLayoutManager(this)
        val cancel = view2.findViewById<TextView>(DbxR.id.cancel)
        cancel?.setOnClickListener(YAYLListDismissClickListener(this))
        val next = view2.findViewById<TextView>(R.id.next)
        next?.setOnClickListener(YAYLListPagerClickListener(this))
        return view2
    }

}
