/*
 * Shows one bottom dialog that lets the user act on a YAYL alert: accept it, confirm arrival, or,
 * in the manager role, close it. A state code read from the launch extras, then overridden by the
 * manager's role and its static status, picks which dialog onResume builds. Each dialog's confirm
 * button calls the matching action on the injected YAYLToImManager. Results come back through the
 * manager's uiState, which dismisses the dialog on success and drives the loading overlay. Any
 * dismissal finishes the activity, and invokeAction is the entry point that builds the launch
 * intent.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.permission.hasPermission
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.manager.YAYLToImManager
import org.koin.android.ext.android.inject

class YAYLNoMissionActivity : RootActivity() {

    /**
     * Built in onResume by one of the show methods; whether it is initialized also marks that the
     * dialog already exists.
     */
    private lateinit var customDialog: CustomDialog

    /*是否已申请过定位权限*/
    private var hasRequestLocationPermission = false

    private val mYAYLToImManager : YAYLToImManager by inject()


    /**
     * Stays -1 when the intent has no extras, so onResume then finds no matching dialog and
     * finishes.
     */
    private var stateCode = -1  //状态

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
    }

    /**
     * Only runs when extras exist. The manager role wins over the extra and always gives the close
     * dialog. Otherwise only the generic code 1 is remapped via mStatusToUser: status 0 gives 11
     * (accept) and status 1 gives 13 (arrival). Example: extra 1 with status 1 becomes 13. Any
     * other status leaves 1, which matches no dialog.
     */
    private fun getIntentExtra() {
        intent.extras?.let { bundle ->
            stateCode = bundle.getInt(ACTIONCODE, -1)
            if (mYAYLToImManager.userRoleIsManager()) {
                stateCode = STATE_YAYL_ACTION_MANAGER_CLOSE
            } else {
                if (stateCode == STATE_YAYL_ACTION) {
                    when (YAYLToImManager.mStatusToUser) {
                        0 -> stateCode = STATE_YAYL_ACTION_ACCEPT
                        1 -> stateCode = STATE_YAYL_ACTION_ASK_ARRIVED
                    }
                }
            }
        }

        startObserve()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the bottom exit animation replaces the default one for this
        // closing.
        overridePendingTransition(0, R.anim.bottom_exit)
    }

    private fun startObserve() {
        // Events that arrive before any dialog exists are dropped, because each success branch
        // needs a dialog to dismiss.
        mYAYLToImManager.uiState.observeOneOff(this) { model ->
            model?.let {
                if (!this::customDialog.isInitialized) return@observeOneOff

                if (model.successAccepted != null) {
                    toast("接警成功")
                    customDialog.dismiss()
                }

                if (model.successArrived != null) {
                    toast("已到位")
                    customDialog.dismiss()
                }

                if (model.successClose != null) {
                    toast("关闭成功")
                    customDialog.dismiss()
                }

                model.showError?.let { error ->
                    toast(error, false)
                }

                // loadingView is assigned only when the dialog layout has a loadingroot frame, so
                // this guard avoids reading an uninitialized lateinit.
                if (this@YAYLNoMissionActivity::loadingView.isInitialized) {
                    if (model.showLoading) {
                        loadingView.show()
                    } else {
                        loadingView.hide()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning here stops a later resume, such as one after the permission screen, from
        // building a second dialog.
        if (this::customDialog.isInitialized) return
        when (stateCode) {
            STATE_YAYL_ACTION_ACCEPT -> showYAYLAcceptDialog()
            STATE_YAYL_ACTION_ASK_ARRIVED -> showYAYLArrivalDialog()
            STATE_YAYL_ACTION_MANAGER_CLOSE -> {
                showYAYLCloseDialog()
            }
        }

        // Cancel, success or any other dismissal finishes the activity. An unmatched state code
        // leaves no dialog, so the activity logs the error and finishes.
        if (this::customDialog.isInitialized) {
            customDialog.setOnDismissListener { finish() }
        } else {
            Logger.e("YAYLDialogActivity启动参数异常")
            finish()
        }
    }


    private fun showYAYLCloseDialog() {
        // Bottom-gravity dialog; the other constructor arguments are the same in all three
        // dialogs.
        customDialog = CustomDialog(
            this,
            R.layout.dialog_alarm_close,
            true,
            Gravity.BOTTOM,
            0,
            1f
        )
        customDialog.setInitView {
            customDialog.findViewById<TextView>(R.id.cancel)?.setOnClickListener { customDialog.dismiss() }
            customDialog.findViewById<TextView>(R.id.confirm)?.setOnClickListener {
               mYAYLToImManager.closeYAYL()
            }
            customDialog.findViewById<FrameLayout>(R.id.loadingroot)?.let { initLoadingView(it) }
        }
        customDialog.show()

    }

    private fun showYAYLAcceptDialog() {
        customDialog = CustomDialog(
            this,
            R.layout.dialog_alarm_accept,
            true,
            Gravity.BOTTOM,
            0,
            1f
        )
        customDialog.setInitView {
            customDialog.findViewById<TextView>(R.id.cancel)?.setOnClickListener { customDialog.dismiss() }
            customDialog.findViewById<TextView>(R.id.confirm)?.setOnClickListener {
                //检查危险权限
                if (!hasPermission(this@YAYLNoMissionActivity, ACCESS_FINE_LOCATION)) {
                    // The granted and never-ask callbacks are the same lambda, so acceptYAYL runs
                    // in either case.
                    requestLocationPermission { mYAYLToImManager.acceptYAYL() }
                } else mYAYLToImManager.acceptYAYL()
            }

            customDialog.findViewById<FrameLayout>(R.id.loadingroot)?.let { initLoadingView(it) }
        }
        customDialog.show()

    }

    private fun requestLocationPermission(actionGranted: () -> Unit) {
        // Only the first tap without permission starts a request. Later taps while permission is
        // still missing do nothing.
        if (hasRequestLocationPermission) return
        requestPermission(
            this@YAYLNoMissionActivity,
            "你好:\n       接警后需要实时获取您的位置信息，鉴于您禁用相关权限，请手动设置开启权限:\n1、【位置信息】",
            ACCESS_FINE_LOCATION,
            neverAskTipCallBack = actionGranted,
            permissionGrantedCallBack = actionGranted
        )
        hasRequestLocationPermission = true
    }


    private fun showYAYLArrivalDialog() {
        customDialog = CustomDialog(
            this,
            R.layout.dialog_yayl_arrive,
            true,
            Gravity.BOTTOM,
            0,
            1f
        )
        customDialog.setInitView {
            customDialog.findViewById<TextView>(R.id.cancel)?.setOnClickListener { customDialog.dismiss() }
            customDialog.findViewById<TextView>(R.id.confirm)?.setOnClickListener {
                mYAYLToImManager.acceptYAYLArrived()
            }
            customDialog.findViewById<FrameLayout>(R.id.loadingroot)?.let { initLoadingView(it) }
        }
        customDialog.show()
    }

    /*Loading 显示遮罩*/
    private fun initLoadingView(rootView: FrameLayout) {
        // Reassigned each time a dialog's view is initialized, inside that dialog's loadingroot
        // frame.
        loadingView = DBXLoadingView(rootView)
        loadingView.setLoadingText("处理中")
    }

    /**
     * Assigned only by initLoadingView; read by the uiState observer.
     */
    lateinit var loadingView: DBXLoadingView

    companion object {
        private const val ACTIONCODE = "actionCode"

        /**
         * The only code the launcher sends. onResume never handles it directly; getIntentExtra
         * must remap it first.
         */
        const val STATE_YAYL_ACTION = 1;          //通用
        const val STATE_YAYL_ACTION_ACCEPT = 11;               //响应可以去接警
        const val STATE_YAYL_ACTION_ASK_ARRIVED = 13;            //询问到位给签到员签到
        const val STATE_YAYL_ACTION_MANAGER_CLOSE = 14;         //组长关闭警情


        /** 启动方式
         * @param context
         */
        fun invokeAction(context: Context) {
            // Always launches with the generic code, and the concrete dialog is chosen later from
            // role and status.
            Bundle().apply {
                putInt(ACTIONCODE, STATE_YAYL_ACTION)
                start(context, this)
            }
        }

        private fun start(context: Context, bundle: Bundle) {
            context.startActivity(Intent(context, YAYLNoMissionActivity::class.java).apply {
                putExtras(bundle)
            })
        }

    }

}
