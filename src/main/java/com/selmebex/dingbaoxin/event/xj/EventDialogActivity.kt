/*
 * Shows a bottom-anchored CustomDialog for one of two flows chosen by intent extras: turning an
 * event into a work order, or creating a handover record. onCreate reads the extras into stateCode
 * plus type or handoverId and starts observing EventToImManager's uiState. onResume then builds
 * the dialog once, and dismissing it finishes the activity. The work order flow puts an optional
 * item-selection page and then a form page into a ViewPager; the selection page fills the
 * selectedItem fields, which the form's confirm button passes to the manager. Manager states show
 * toasts, dismiss the dialog, or toggle the loading view that sits inside the dialog layout.
 */
package com.selmebex.dingbaoxin.event.xj

import android.annotation.SuppressLint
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dbx.helper.ImHelper
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.adapter.ConductPagerAdapter
import com.selmebex.dingbaoxin.exts.hideSoftInput
import com.selmebex.dingbaoxin.exts.showSoftInput
import com.selmebex.dingbaoxin.manager.EventToImManager
import com.selmebex.dingbaoxin.net.bean.HandOverMsgBean
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.selmebex.dbx.R as DbxR

/**
 * description：页面上是项占bottomsheet的dialog  两种样式
 */
@SuppressLint("SetTextI18n")
class EventDialogActivity : RootActivity() {
    /**
     * Injected through Koin; it supplies the selectable item lists and handover data read below
     * and receives every create call.
     */
    private val mEventToImManager by inject<EventToImManager>()
    private lateinit var customDialog: CustomDialog
    /**
     * Stays -1 when the extras are missing or carry no action code; onResume then builds no dialog
     * and finishes.
     */
    private var stateCode = -1
    private lateinit var viewpager: ViewPager
    /**
     * Set only for STATE_CREATE_WORK_ORDER; it picks both the pages shown and which manager call
     * eventToWorkOrder makes.
     */
    private var type = ""//转工单类型
    /**
     * Set only for STATE_HAND_OVER; confirm compares it with mEventToImManager.mHandoverId before
     * creating anything.
     */
    private var handoverId = ""//交接单id
    /**
     * Assigned only when the dialog layout contains loadingroot, so the observer checks
     * isInitialized before using it.
     */
    lateinit var loadingView: DBXLoadingView//加载动画
    /**
     * Filled by getCreateWorkOrderPage in layout order, so index i here matches
     * workOrderReasonNumberList[i].
     */
    private val checkboxList: ArrayList<CheckBox> = ArrayList<CheckBox>()//转工单原因集合
    /**
     * Bound by whichever dialog layout is built; in the work order flow the selection page's next
     * button also writes the chosen title into it.
     */
    lateinit var de_title: EditText//名称输入框

    //转工单原因编号
    private val workOrderReasonNumberList = arrayOf(
        1, 2, 3, 4, 5, 6, 7, 8
    )
    /**
     * Selected ids joined with commas, e.g. "12,15".
     */
    private var selectedItemStr = ""//选择项的ID
    /**
     * The first selected item's desc, with "等" appended when more than one item is selected.
     */
    private var selectedItemTitle = ""//选择项的名称
    /**
     * Selected descriptions joined with semicolons, e.g. "A;B".
     */
    private var selectedItemDescStr = ""//选择项的描述
    /**
     * One lazily created adapter shared by the selection page; each dialog holds at most one
     * selection page.
     */
    private val devicesAdapter by lazy { EventSelectItemAdapter() }


    /**
     * No content view is set here; the only UI is the dialog built in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
    }

    /**
     * 解析intent携带的参数
     */
    private fun getIntentExtra() {
        // When extras are null, nothing is read and stateCode keeps -1.
        intent.extras?.let {
            stateCode = it.getInt(ACTIONCODE, -1)
            when (stateCode) {
                // The same PARAMS key carries either the work order type or the handover id,
                // depending on the action code.
                STATE_CREATE_WORK_ORDER -> type = it.getString(PARAMS, "")
                STATE_HAND_OVER -> handoverId = it.getString(PARAMS, "")
            }
        }
        // Observation starts whether or not the extras were valid.
        startObserve()
    }

    private fun startObserve() {
        // Null states are skipped, as are states that arrive before the dialog exists.
        mEventToImManager.uiState.observeOneOff(this) { state ->
            state ?: return@observeOneOff
            if (!::customDialog.isInitialized) return@observeOneOff//弹框没了，更新状态也没用
            // Both success cases dismiss the dialog, and the dismiss listener set in onResume then
            // finishes the activity.
            if (state.successEventToWorkOrder != null) {
                toast("转工单完成")
                customDialog.dismiss()
            }
            if (state.successCreateHandover != null) {
                toast("创建交接单完成")
                customDialog.dismiss()
            }
            state.showError?.let { toast(it, false) }
            // The loading view is shown or hidden only if the dialog layout created it.
            if (::loadingView.isInitialized) {
                if (state.showLoading) loadingView.show() else loadingView.hide()
            }

        }
    }


    /**
     * show dialog
     * 具体哪种由 stateCode 决定
     *
     */
    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground; this guard keeps the dialog from being
        // built a second time.
        if (::customDialog.isInitialized) return
        when (stateCode) {
            STATE_CREATE_WORK_ORDER -> {
                // An unrecognised type builds no dialog, which leads to the finish below.
                when (type) {
                    "EVENT_XJ" -> showXjCreateWorkOrderDialog()
                    "EVENT_YHPC" -> showYHPCCreateWorkOrderDialog()
                    "GROUP_NORMAL" -> showNORMALCreateWorkOrderDialog()
                }
            }

            STATE_HAND_OVER -> {
                showHandoverDialog()
            }
        }
        // A missing dialog means the action code or type was not recognised, so the error is
        // logged and the activity closes; otherwise any dismissal, whether from cancel or success,
        // finishes it.
        if (!(::customDialog.isInitialized)) {
            Logger.e("EventDialogActivity启动参数异常")
            finish()
        } else customDialog.setOnDismissListener { finish() }
    }

    override fun finish() {
        super.finish()
        // Leaves without an enter animation and plays bottom_exit for the closing screen, matching
        // the bottom-anchored dialog.
        overridePendingTransition(0, R.anim.bottom_exit)
    }

    /*********************************************************************************
     * showHandoverDialog----------------------------------------------------------
     *********************************************************************************/

    /**
     * 生成交接单的dialog
     */
    private fun showHandoverDialog() {
        // A full-width dialog anchored to the bottom of the screen.
        val dialog = CustomDialog(
            this,
            R.layout.dialog_event_handover,
            true,
            Gravity.BOTTOM,
            widthRatio = 1.0f
        )
        // de_title is lateinit, so the title and keyboard code below depend on this layout
        // providing de_title.
        dialog.setInitView {
            dialog.findViewById<EditText>(DbxR.id.de_title)?.let { de_title = it }
            val now = Calendar.getInstance()
            now.time = Date()
            // Calendar.MONTH counts from zero, hence the +1; fields are not zero-padded, so March
            // 5 at 09:07 gives "3月5日,9时7分,交接单".
            val title =
                "${now[Calendar.MONTH] + 1}月${now[Calendar.DAY_OF_MONTH]}日,${now[Calendar.HOUR_OF_DAY]}时${now[Calendar.MINUTE]}分,交接单"
            de_title.setText(title)
            // Places the cursor after the prefilled title so the user can keep typing.
            de_title.setSelection(title.length)
            dialog.findViewById<TextView>(DbxR.id.cancel)?.setOnClickListener {
                // The dialog is dismissed only when AopClickUtil.isViewFastDoubleClick returns
                // false for a 1000 ms window; the same guard wraps every click handler in this
                // class.
                if (!AopClickUtil.isViewFastDoubleClick(it, 1000L))
                    customDialog.dismiss()
            }
            dialog.findViewById<TextView>(DbxR.id.confirm)?.setOnClickListener { v ->
                if (!AopClickUtil.isViewFastDoubleClick(v, 1000L)) {
                    // A name that is empty or only whitespace is rejected with a toast.
                    val name = de_title.text.toString().trim()
                    if (name.isEmpty()) {
                        toast("请填写交接名称", false)
                        return@setOnClickListener
                    }
                    //判断是否为同一交接单
                    if (mEventToImManager.mHandoverId == handoverId) {
                        // Creation goes ahead only when the manager's current handover id equals
                        // the one passed in the intent; otherwise confirm does nothing and shows
                        // no message.
                        val groupId = ImHelper.groupId
                        createHandover(
                            groupId,
                            name,
                            mEventToImManager.handoverMsgList
                        )
                    }
                }
            }
            // The loading overlay lives inside the dialog layout's loadingroot frame.
            dialog.findViewById<FrameLayout>(R.id.loadingroot)?.let {
                initLoadingView(it)
            }
        }

        dialog.show()
        // customDialog is assigned only after show, and from then on the observer and the cancel
        // buttons can reach it.
        customDialog = dialog
        //显示软键盘
        lifecycleScope.launch {
            // Waits 500 ms before asking for the keyboard; the coroutine is tied to
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            delay(500)
            showSoftInput(this@EventDialogActivity, de_title)
        }
    }

    /**
     * 创建交接单
     */
    private fun createHandover(
        groupId: String,
        name: String,
        msgList: List<HandOverMsgBean>
    ) {
        // Passes a mutable copy of the message list to the manager.
        mEventToImManager.createHandover(groupId, name, msgList.toMutableList())
    }

    /**
     * 初始化加载弹框
     */
    private fun initLoadingView(rootview: FrameLayout) {
        // Wraps the given frame and labels it "处理中" (processing).
        val loadingView = DBXLoadingView(rootview)
        loadingView.setLoadingText("处理中")
        this.loadingView = loadingView
    }
    /*********************************************************************************
     * showCreateWorkOrderDialog----------------------------------------------------------
     *********************************************************************************/

    /**
     * 显示巡检的创建转工单dialog
     */
    private fun showXjCreateWorkOrderDialog() {
        // Page 0 is the selection page and page 1 the form; the selection page's next button moves
        // to index 1.
        showCustomDialog(listOf(getXJPage(), getCreateWorkOrderPage()))
    }

    /**
     * 显示排查项的创建转工单dialog
     */
    private fun showYHPCCreateWorkOrderDialog() {
        showCustomDialog(listOf(getYHPCPage(), getCreateWorkOrderPage()))
    }

    /**
     * 一般创建工单的dialog
     */
    private fun showNORMALCreateWorkOrderDialog() {
        // Shows only the form page, so selectedItemStr and selectedItemDescStr stay "", and the
        // GROUP_NORMAL call does not use them.
        showCustomDialog(listOf(getCreateWorkOrderPage()))
    }

    /**
     * 展示所有事件转工单的的dialog
     */
    private fun showCustomDialog(views: List<View>) {
        val dialog = CustomDialog(
            this,
            R.layout.dialog_event_to_workorder,
            true,
            Gravity.BOTTOM,
            widthRatio = 1.0f
        )
        dialog.setInitView {
            dialog.findViewById<ViewPager>(R.id.viewpager)?.let {
                viewpager = it
            }
            // Each view in the list becomes one pager page, in list order.
            viewpager.adapter = ConductPagerAdapter(views)
            dialog.findViewById<FrameLayout>(R.id.loadingroot)?.let {
                initLoadingView(it)
            }
        }
        dialog.show()
        customDialog = dialog
    }


    /**
     * Starts false, so the first select-all tap selects every item and the next tap clears them
     * all.
     */
    private var selectAll = false


    /**
     * 巡检的选择page
     */
    private fun getXJPage(): View {
        return getSelectPage(
            titleStr = "请选择哪些设备需要转工单?",
            notice = "请选择您要关联的设备",
            items = mEventToImManager.mXJDeviceSelectedInfoList
        )
    }

    /**
     * 排查项的选择page
     */
    private fun getYHPCPage(): View {
        return getSelectPage(
            titleStr = "请选择哪些排查项需要转工单?",
            notice = "请选择您要关联的排查项",
            items = mEventToImManager.mYHPCItemSelectedInfo
        )
    }

    /**
     * 转工单的选择页面
     */
    private fun getSelectPage(
        titleStr: String,
        notice: String,
        items: List<EventSelectItem>,
    ): View {
        val layout = this@EventDialogActivity.layoutInflater.inflate(
            R.layout.dialog_event_select_item,
            null
        )
        // textView8 acts as the select-all control and textView1 as the page title.
        val selectAllButton: TextView = layout.findViewById(R.id.textView8)
        val titleView: TextView = layout.findViewById(R.id.textView1)
        titleView.text = titleStr
        val rvDevices: RecyclerView = layout.findViewById(R.id.recyclerView2)
        // Clears any selection flags left on the manager's items before they are shown.
        items.forEach { it.selected = false }
        devicesAdapter.setList(items)
        // Tapping a row flips its flag and redraws the whole list.
        devicesAdapter.setOnItemClickListener { _, _, position ->
            val xjDeviceSelectedInfo: EventSelectItem = devicesAdapter.data[position]
            xjDeviceSelectedInfo.selected = !xjDeviceSelectedInfo.selected
            devicesAdapter.notifyDataSetChanged()
        }
        rvDevices.adapter = devicesAdapter
        rvDevices.layoutManager = LinearLayoutManager(this)
        selectAllButton.setOnClickListener { view ->
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) {
                // The toggle ignores the current per-item flags; if the user has already selected
                // everything by hand, the first tap still selects all again.
                selectAll = !selectAll
                items.forEach { it.selected = selectAll }
                devicesAdapter.notifyDataSetChanged()
            }
        }
        layout.findViewById<TextView>(DbxR.id.cancel)?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) customDialog.dismiss()
        }
        layout.findViewById<TextView>(R.id.next)?.setOnClickListener { view ->
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) {
                val devicesId = StringBuilder()
                val devicesDesc = StringBuilder()
                var count = 0
                var firstDesc = ""
                // Walks the adapter data in display order, so the first selected item decides the
                // title.
                devicesAdapter.data.forEach {
                    if (it.selected) {
                        devicesId.append(it.id).append(",")
                        devicesDesc.append(it.desc).append(";")
                        if (count == 0) firstDesc = it.desc
                        count++
                    }
                }
                // With no items selected, the title keeps its previous value and the notice toast
                // below stops the step.
                if (count == 1) {
                    selectedItemTitle = firstDesc
                } else if (count > 1) {
                    selectedItemTitle = "${firstDesc}等"
                }
                if (devicesId.isEmpty()) {
                    toast(notice, false)
                    return@setOnClickListener
                }
                // Drops the trailing separator, e.g. "12,15," becomes "12,15" and "A;B;" becomes
                // "A;B".
                selectedItemStr = devicesId.substring(0, devicesId.length - 1)
                selectedItemDescStr = devicesDesc.substring(0, devicesDesc.length - 1)
                Logger.e("selectedItemStr:$selectedItemStr")
                Logger.e("selectedItemTitle:$selectedItemTitle")
                Logger.e("selectedItemDescStr:$selectedItemDescStr")
                // de_title here is the form page's field; both pages are built before the dialog
                // is shown, so it is bound by the time this click runs.
                de_title.setText(selectedItemTitle)
                viewpager.currentItem = 1
            }

        }
        return layout
    }


    /**
     * CreateWorkOrderNewPage
     */
    private fun getCreateWorkOrderPage(): View {
        // Inflated without a parent and then handed to the pager adapter as a page.
        val layout = layoutInflater.inflate(R.layout.dialog_event_workorder, null)
        val grayColor = getColorCompat(this, R.color.gray888888)
        val blueColor = getColorCompat(this, R.color.blue32B8EC)
        val checkbox1 = layout.findViewById<CheckBox>(DbxR.id.checkbox1)
        val checkbox2 = layout.findViewById<CheckBox>(DbxR.id.checkbox2)
        val checkbox3 = layout.findViewById<CheckBox>(DbxR.id.checkbox3)
        val checkbox4 = layout.findViewById<CheckBox>(DbxR.id.checkbox4)
        val checkbox5 = layout.findViewById<CheckBox>(DbxR.id.checkbox5)
        val checkbox6 = layout.findViewById<CheckBox>(DbxR.id.checkbox6)
        val checkbox7 = layout.findViewById<CheckBox>(DbxR.id.checkbox7)
        val checkbox8 = layout.findViewById<CheckBox>(DbxR.id.checkbox8)
        layout.findViewById<EditText>(DbxR.id.de_title)?.let { de_title = it }
        // All eight checkboxes are added in layout order, which keeps the index mapping to reason
        // numbers.
        checkboxList.addAll(
            listOf(
                checkbox1, checkbox2, checkbox3, checkbox4,
                checkbox5, checkbox6, checkbox7, checkbox8,
            )
        )
        val level1View = layout.findViewById<TextView>(R.id.tv_level1)
        val level2View = layout.findViewById<TextView>(R.id.tv_level2)
        val level3View = layout.findViewById<TextView>(R.id.tv_level3)
        val descView = layout.findViewById<View>(R.id.fl_desc)
        val seekBar = layout.findViewById<SeekBar>(R.id.seekbar)
        // The three level labels set the seek bar to positions 0, 1 and 2.
        level1View?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L))
                seekBar?.progress = 0
        }
        level2View?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L))
                seekBar?.progress = 1
        }
        level3View?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L))
                seekBar?.progress = 2
        }

        descView?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
                showSoftInput(this@EventDialogActivity, de_title)
            }
        }

        layout.findViewById<View>(R.id.dialog_root)?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
                hideSoftInput(this@EventDialogActivity, de_title)
            }
        }
        // The range is 0 to 2 and the default is 1, the middle level.
        seekBar?.max = 2
        seekBar?.progress = 1
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the label that matches the current position turns blue; the other two turn
                // gray.
                level1View?.setTextColor(if (progress == 0) blueColor else grayColor)
                level2View?.setTextColor(if (progress == 1) blueColor else grayColor)
                level3View?.setTextColor(if (progress == 2) blueColor else grayColor)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {}
            override fun onStopTrackingTouch(p0: SeekBar?) {}
        })

        layout.findViewById<TextView>(DbxR.id.cancel)?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) customDialog.dismiss()
        }
        layout.findViewById<TextView>(DbxR.id.confirm)?.setOnClickListener { view ->
            if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) {
                // The form's text is sent as the description and must not be blank.
                val desc = de_title.text.toString().trim()
                if (desc.isEmpty()) {
                    if ("EVENT_YHPC" == type) {
                        toast("请填写位置及描述")
                    } else {
                        toast("请填写位置及描述")
                    }
                    return@setOnClickListener
                }
                val reasonBuffer = StringBuffer()
                // Builds the reason list, e.g. checkboxes 2 and 5 checked gives "2,5,", trimmed
                // below to "2,5".
                checkboxList.indices.forEach {
                    val checkbox = checkboxList[it]
                    if (checkbox?.isChecked == true) reasonBuffer
                        .append(workOrderReasonNumberList[it])
                        .append(",")
                }
                // The level sent is 3 minus the position: 0 gives 3, 1 gives 2 and 2 gives 1. If
                // the seek bar is missing, nothing is sent.
                seekBar?.progress?.let { index ->
                    eventToWorkOrder(
                        desc,
                        3 - index,
                        if (reasonBuffer.isNotEmpty()) reasonBuffer.substring(
                            0,
                            reasonBuffer.length - 1
                        ) else ""
                    )
                }
            }
        }
        return layout
    }

    /**
     * 创建转工单
     */
    private fun eventToWorkOrder(
        desc: String,
        level: Int,
        reason: String
    ) {
        // An unrecognised type makes no call; XJ and YHPC also pass the ids and descriptions
        // gathered on the selection page.
        when (type) {
            //普通创建
            "GROUP_NORMAL" -> {
                mEventToImManager.createWorkOrder(desc, level, reason)
            }
            //巡检事件转工单
            "EVENT_XJ" -> {
                mEventToImManager.xJToWorkOrder(
                    selectedItemStr,
                    selectedItemDescStr,
                    desc,
                    level,
                    reason
                )
            }
            //排查项转工单
            "EVENT_YHPC" -> {
                mEventToImManager.yhpcToWorkOrder(
                    selectedItemStr,
                    selectedItemDescStr,
                    desc,
                    level,
                    reason
                )
            }
        }
    }


    /**
     * Both launchers put the action code and a value under PARAMS into a Bundle, which
     * getIntentExtra reads back.
     */
    companion object {
        /**
         * 转工单类型
         */
        const val STATE_CREATE_WORK_ORDER = 3

        /**
         * 交接单类型
         */
        const val STATE_HAND_OVER = 4

        /**
         * intent携带的动作code
         */
        private const val ACTIONCODE = "actionCode"

        /**
         * intent携带的参数保存的key值
         */
        private const val PARAMS = "params"

        /**
         * 启动方式 创建转工单
         */
        fun invokeCreateWorkOrder(context: Context, type: String) {
            // STATE_CREATE_WORK_ORDER with the type string, which should be EVENT_XJ, EVENT_YHPC
            // or GROUP_NORMAL for onResume to build a dialog.
            val bundle = Bundle().apply {
                putInt(ACTIONCODE, STATE_CREATE_WORK_ORDER)
                putString(PARAMS, type)
            }
            start(context, bundle)
        }

        /**
         * 启动方式创建 交接单
         */
        fun invokeHandover(context: Context, handoverId: String) {
            // STATE_HAND_OVER with the handover id that confirm later checks against the manager.
            val bundle = Bundle().apply {
                putInt(ACTIONCODE, STATE_HAND_OVER)
                putString(PARAMS, handoverId)
            }
            start(context, bundle)
        }

        /**
         * 直接跳转
         */
        private fun start(context: Context, bundle: Bundle) {
            // Starts this activity from the given context with the bundle as its extras.
            context.startActivity(Intent(context, EventDialogActivity::class.java).apply {
                putExtras(bundle)
            })
        }
    }
}
