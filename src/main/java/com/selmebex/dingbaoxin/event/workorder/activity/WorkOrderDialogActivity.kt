/*
 * Shows a bottom-sheet dialog that lets the current user accept, handle or close a work order,
 * picking the flow from the status fields of the injected WorkOrderToImManager. getIntentExtra
 * turns the generic action code into one of three sub-states, and onResume builds the matching
 * CustomDialog once; dismissing that dialog finishes the activity. Buttons call manager methods,
 * and startObserve reacts to the manager's uiState by toasting, dismissing the dialog and toggling
 * the loading view. The handle flow spans two ViewPager pages: the first picks a reason key from
 * v2WorkOrderReasonRisk, the second submits the value mapped to it.
 */
package com.selmebex.dingbaoxin.event.workorder.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.contrarywind.view.WheelView
import com.dbx.helper.ImHelper
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.adapter.ConductPagerAdapter
import com.selmebex.dingbaoxin.manager.WorkOrderToImManager
import com.selmebex.dingbaoxin.ui.adapters.ArrayWheelAdapter
import com.selmebex.dingbaoxin.ui.bean.v2WorkOrderReasonRisk
import org.koin.android.ext.android.inject

class WorkOrderDialogActivity : RootActivity() {

    /**
     * Supplies both the statuses that decide which dialog opens and the uiState that reports each
     * action's outcome.
     */
    private val mManager: WorkOrderToImManager by inject()

    private lateinit var customDialog: CustomDialog
    /**
     * Holds -1 until an intent code is read, then the raw code, which getIntentExtra rewrites to
     * 11, 12 or 13 when a flow applies.
     */
    private var stateCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
    }

    private fun getIntentExtra() {
        val bundle = intent.extras
        bundle?.let {
            // Only STATE_WORK_ORDER_ACTION is translated here; invokeAction always sends that
            // code.
            stateCode = it.getInt(ACTIONCODE, -1)
            if (stateCode == STATE_WORK_ORDER_ACTION) {
                // A status of 4 ends the chat and leaves without a dialog; stateCode stays 1, so
                // the parameter-error toast below is skipped.
                if (mManager.eventStatus == 4) {
                    ImHelper.closeCurrentEventChat()
                    finish()
                } else if (mManager.eventStatus == 3 && mManager.currentUserIsSupervisor()) {
                    stateCode = STATE_WORK_ORDER_ACTION_CLOSE
                } else {
                    // For status 1 the user gets the accept dialog and for 2 the handle dialog; 3
                    // means this user already handled it. Any other value leaves stateCode at 1,
                    // so onResume builds no dialog, logs and finishes.
                    when (mManager.currentUserEventStatus) {
                        1 -> {
                            stateCode = STATE_WORK_ORDER_ACTION_ACCEPT
                        }
                        2 -> {
                            stateCode = STATE_WORK_ORDER_ACTION_CONDUCT
                        }
                        3 -> {
                            toast("你已经对该工单进行了处理，不能重复处理，请上报您的领导进行批示。")
                            finish()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // Reached when the extras are null or lack ACTIONCODE.
        if (stateCode == -1) {
            toast("传入参数异常")
            finish()
        }
        // Runs even on paths that already called finish().
        startObserve()
    }

    private fun startObserve() {
        mManager.uiState.observeOneOff(this) { uiState ->
            uiState ?: return@observeOneOff

            // Results that arrive before a dialog exists are dropped, since each branch below
            // dismisses it.
            if (!::customDialog.isInitialized) return@observeOneOff

            //接受工单成功
            uiState.successAccepted?.apply {
                toast("接受工单成功")
                customDialog.dismiss()
            }

            //处理完毕
            uiState.successConduct?.apply {
                toast("处理完毕")
                customDialog.dismiss()
            }

            //确认工单
            uiState.successConfirm?.apply {
                toast("处理已确认")
                customDialog.dismiss()
            }

            //显示错误
            uiState.showError?.apply {
                toast(this, false)
            }

            // loadingView is set only when the dialog layout contains loadingroot.
            if (::loadingView.isInitialized) {
                if (uiState.showLoading) loadingView.show() else loadingView.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog is built on the first onResume only; later resumes keep the existing one.
        if (::customDialog.isInitialized) {
            return
        }
        when (stateCode) {
            STATE_WORK_ORDER_ACTION_ACCEPT -> showAcceptWorkOrderDialog()
            STATE_WORK_ORDER_ACTION_CONDUCT -> showHandleWorkOrderDialog()
            STATE_WORK_ORDER_ACTION_CLOSE -> showCloseWorkOrderDialog()
            else -> {
            }
        }
        // Catches stateCode values that matched no branch, such as 1 when the user status was
        // unrecognised.
        if (!::customDialog.isInitialized) {
            Logger.e("AlarmDialogActivity启动参数异常")
            finish()
        } else {
            // Every dismissal closes the activity, including dismissals after a successful accept,
            // handle or confirm.
            customDialog.setOnDismissListener { finish() }
        }
    }

    //接受工单1
    private fun showAcceptWorkOrderDialog() {
        val dialog = CustomDialog(
            this,
            R.layout.dialog_workorder_accept,
            true,
            Gravity.BOTTOM,
            widthRatio = 1f
        )
        dialog.setInitView {
            dialog.run {
                // Inside dialog.run, findViewById resolves against the dialog's own layout.
                val cancel = findViewById<TextView>(com.selmebex.dbx.R.id.cancel)
                cancel?.setOnClickListener {
                    if (!AopClickUtil.isViewFastDoubleClick(
                            it,
                            1000
                        )
                    ) {
                        dialog.dismiss()
                    }
                }

                val confirm = findViewById<TextView>(com.selmebex.dbx.R.id.confirm)
                confirm?.setOnClickListener {
                    if (!AopClickUtil.isViewFastDoubleClick(
                            it,
                            1000
                        )
                    ) {
                        // The dialog stays open until uiState reports successAccepted, which
                        // dismisses it.
                        mManager.acceptWorkOrder()
                    }
                }

                val loadingroot = findViewById<FrameLayout>(R.id.loadingroot)
                loadingroot?.apply { initLoadingView(this) }
            }
        }
        dialog.show()
        customDialog = dialog
    }

    //----------------------------------------处理工单2------------------------------------------
    private var selectedReason: String = ""
    private var wheelViewSub: WheelView? = null
    private lateinit var wheelView: WheelView
    private lateinit var viewpager: ViewPager

    private fun showHandleWorkOrderDialog() {//处理工单
        // Both pages are inflated before the dialog, but their click handlers use the viewpager
        // field, which is assigned only in the init block below.
        val viewPagers: List<View> = listOf(
            getConductPage1(),
            getConductPage2()
        )
        val dialog = CustomDialog(
            this,
            R.layout.dialog_alarm_conduct,
            true,
            Gravity.BOTTOM,
            widthRatio = 1f
        )
        dialog.setInitView {
            dialog.run {
                val viewpager = findViewById<ViewPager>(R.id.viewpager)
                viewpager?.apply {
                    this@WorkOrderDialogActivity.viewpager = this
                }
                // The layout must contain R.id.viewpager, because this line reads the lateinit
                // field without a null check.
                this@WorkOrderDialogActivity.viewpager.adapter = ConductPagerAdapter(viewPagers)

                val loadingroot = findViewById<FrameLayout>(R.id.loadingroot)
                loadingroot?.apply { initLoadingView(this) }
            }
        }
        dialog.show()
        customDialog = dialog
    }

    lateinit var loadingView: DBXLoadingView
    /**
     * Called from each dialog's init block; only one dialog is built per activity, so it is
     * assigned at most once in practice.
     */
    fun initLoadingView(rootView: FrameLayout) {
        loadingView = DBXLoadingView(rootView).apply {
            setLoadingText("处理中")
        }
    }

    override fun finish() {
        super.finish()
        // Applies to every finish, including those called from getIntentExtra.
        overridePendingTransition(0, com.selmebex.dingbaoxin.R.anim.bottom_exit)
    }

    /**
     * Wheel positions index into this list. Both getConductPage1 and the Next handler call it, so
     * the two calls must return the keys in the same order.
     */
    fun getWorkOrderRiskTypeList(): MutableList<String> {
        val list: MutableList<String> = mutableListOf()
        v2WorkOrderReasonRisk.entries.map {
            list.add(it.key)
        }
        return list
    }

    //----------------------------------------处理工单详情2 页面一------------------------------------------
    private fun getConductPage1(): View {
        val view = layoutInflater!!.inflate(R.layout.dialog_workorder_handle0, null)
        // Binding this lateinit field here lets the Next handler read the wheel's current position
        // later.
        wheelView = view.findViewById(R.id.wv_reason)
        //设置模式，无限滚动--true,非无限循环--false
        wheelView.isCyclic = false

        wheelView.apply {
            adapter = ArrayWheelAdapter(getWorkOrderRiskTypeList())
            currentItem = 0
        }

        val next = view.findViewById<TextView>(R.id.next)
        next?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(
                    it,
                    1000
                )
            ) {
                // Example: with keys A, B and C and the wheel on position 1, selectedReason
                // becomes B.
                selectedReason = getWorkOrderRiskTypeList()[wheelView.currentItem]
                val count = viewpager.adapter?.count
                // Jumps to the last page; with the two pages built above, count 2 gives
                // currentItem 1.
                count?.let { viewpager.currentItem = it - 1 }
            }
        }
        return view
    }

    //----------------------------------------处理工单详情2 页面二------------------------------------------
    private fun getConductPage2(): View {
        val view = layoutInflater!!.inflate(R.layout.dialog_workorder_handle, null)
        val cancel = view.findViewById<TextView>(com.selmebex.dbx.R.id.cancel)
        cancel?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(
                    it,
                    1000
                )
            ) {
                // The dismiss listener then finishes the activity.
                customDialog.dismiss() //取消
            }
        }

        val confirm = view.findViewById<TextView>(com.selmebex.dbx.R.id.confirm)
        confirm?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(
                    it,
                    1000
                )
            ) {
                // A key missing from the map yields null, and then no request is sent.
                val status = v2WorkOrderReasonRisk[selectedReason]
                status?.run { mManager.conductWorkOrder(this) }
            }
        }
        return view
    }

    //-----------------------------------------关闭工单3-----------------------------------------------------
    private fun showCloseWorkOrderDialog() {
        val dialog = CustomDialog(
            this,
            R.layout.dialog_workorder_close,
            true,
            Gravity.BOTTOM,
            widthRatio = 1f
        ) //默认弹窗
        dialog.setInitView {
            dialog.run {
                val cancel = findViewById<TextView>(com.selmebex.dbx.R.id.cancel)
                cancel?.setOnClickListener {
                    if (!AopClickUtil.isViewFastDoubleClick(
                            it,
                            1000
                        )
                    ) {
                        // Unlike the other dialogs, cancel here sends a manager request with 2
                        // instead of just dismissing; the dialog closes when successConfirm
                        // arrives.
                        mManager.confirmWorkOrder(2)
                    }
                }

                val confirm = findViewById<TextView>(com.selmebex.dbx.R.id.confirm)
                confirm?.setOnClickListener {
                    if (!AopClickUtil.isViewFastDoubleClick(
                            it,
                            1000
                        )
                    ) {
                        // Sends 4; the outcome also comes back through successConfirm.
                        mManager.confirmWorkOrder(4)
                    }
                }

                val loadingroot = findViewById<FrameLayout>(R.id.loadingroot)
                loadingroot?.apply { initLoadingView(this) }
            }
        }
        dialog.show()
        customDialog = dialog
    }

    companion object {
        private const val PARAMS = "params"
        private const val ACTIONCODE = "actionCode"
        const val STATE_WORK_ORDER_ACTION = 1
        const val STATE_WORK_ORDER_ACTION_ACCEPT = 11//确认接受
        const val STATE_WORK_ORDER_ACTION_CONDUCT = 12//处理
        const val STATE_WORK_ORDER_ACTION_CLOSE = 13//关闭

        /**
         * The only public entry point; the activity works out the concrete flow itself from the
         * manager state.
         */
        fun invokeAction(context: Context) {
            val bundle = Bundle()
            bundle.putInt(ACTIONCODE, STATE_WORK_ORDER_ACTION)
            start(context, bundle)
        }

        private fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, WorkOrderDialogActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
