package com.selmebex.dingbaoxin.eventv2.yjya.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.eventv2.adapter.YJYATaskItemAdapter
import com.selmebex.dingbaoxin.eventv2.model.YJYATask
import com.selmebex.dingbaoxin.eventv2.yjya.viewmodel.YJYAV2ViewModel
import com.selmebex.dingbaoxin.eventv2.yjya.viewmodel.YJYAV2ViewModel.Companion.MYJYAInfo
import com.selmebex.dingbaoxin.manager.FloatManager
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import org.koin.android.ext.android.inject

class YJYADialogActivity : RootActivity() {

  private val mYJYAV2ViewModel: YJYAV2ViewModel by inject()

  private var actionCode = -1

  private val mYJYATaskItemAdapter by lazy { YJYATaskItemAdapter() }

  private lateinit var customDialog: CustomDialog

  lateinit var loadingView: DBXLoadingView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    getIntentExtra()
  }

  private fun getIntentExtra() {
    this.intent.extras?.apply {
      actionCode = this.getInt(ACTIONCODE, -1)
      when (actionCode) {
        ACTION_YJYA -> {
          //预警任务事件列表
          mYJYAV2ViewModel.getYJYAInfo()
        }
      }
    }
    // A missing extra or missing extras both leave actionCode at -1, so the screen closes before
    // any dialog is built.
    if (actionCode == -1) {
      toast("传入参数异常")
      finish()
    }
    startObserve()
  }

  private fun startObserve() {
    mYJYAV2ViewModel.uiState.observeOneOff(this) {
      it?.apply {
        successGetYJYAInfo?.apply {
          if (this) {
            //成功拿到预警信息用于展示
            refreshDialogAlarmList()
          }
          else{
            // The floating view is closed on failure only when it was opened for "yjya".
            if (FloatManager.invokeType == "yjya"){
              FloatManager.closeFloatView()
            }
            finish()
          }
        }

        //判空处理
        if (!this@YJYADialogActivity::customDialog.isInitialized) return@observeOneOff
        successHandle?.apply {
          toast("处理成功！！")
        }
        //显示加载动画
        if (this@YJYADialogActivity::loadingView.isInitialized) {
          if (showLoading) loadingView.show() else loadingView.hide()
        }
      }
    }
  }

  /**
   * 刷新列表
   */
  private fun refreshDialogAlarmList() {
    if (::customDialog.isInitialized) {
      // The list is refreshed only while the dialog is visible; the first fill happens when the
      // dialog is built.
      if (customDialog.isShowing) {
        //填充预警任务事件列表
        mYJYATaskItemAdapter.setList(MYJYAInfo?.tasks)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The dialog is built on the first resume only; later resumes, such as returning from the web
    // page, keep the existing dialog.
    if (::customDialog.isInitialized) return
    if (actionCode == ACTION_YJYA) {
      mYJYAV2ViewModel.getYJYARead()
      showAlarmListDialog()
    }
    // Any action code other than ACTION_YJYA builds no dialog, so the activity closes instead of
    // staying as an empty screen.
    if (!::customDialog.isInitialized) {
      Logger.e("AlarmDialogActivity启动参数异常")
      finish()
      return
    }
    customDialog.setOnDismissListener {
      finish()
    }
  }

  private fun initLoadingView(rootView: FrameLayout) {
    loadingView = DBXLoadingView(rootView).apply {
      setLoadingText("处理中")
    }
  }


  /**
   * 预警事件事件
   */
  private fun showAlarmListDialog() {
    customDialog = CustomDialog(
      this,
      R.layout.dialog_event_yjya_list,
      true,
      Gravity.BOTTOM,
      widthRatio = 1f
    ).apply {
      setInitView {
        val headerView: View =
          this.layoutInflater.inflate(R.layout.header_event_yjya_list, null)
        val tvHeaderTitle = headerView.findViewById<TextView>(R.id.title)
        val tvHeaderTime = headerView.findViewById<TextView>(R.id.time)
        val btnJumpIntoDetail = headerView.findViewById<TextView>(R.id.btn_jump_into_detail)
        val btnJumpIntoChat = headerView.findViewById<TextView>(R.id.btn_jump_into_chat)
        val tvMissionTitle = headerView.findViewById<TextView>(R.id.tv_mission_title)
        val btnToWorkOrder = headerView.findViewById<TextView>(R.id.btn_to_workorder)
        MYJYAInfo?.apply {
          tvHeaderTitle?.text = this.title
          tvHeaderTime?.text = StringUtils.toNYR_HMS(this.createdTime)
          if (this.groups.isNotEmpty()) {
            var name = ""
            this.groups.forEach {
              name += (it.name + "/")
            }
            // Drops the trailing separator: groups "A" and "B" give "A/B/", then "A/B". This is
            // safe because a non-empty group list always adds at least one "/".
            name = name.substring(0, name.length - 1)
            tvMissionTitle?.text = name
          }
          btnJumpIntoDetail?.setOnClickListener {
            // Taps within 1000 ms of the previous one are ignored, so a double tap cannot open the
            // page twice.
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
              openUrl(this.infoUrl)
            }
          }
          btnJumpIntoChat?.setOnClickListener {
          }
          btnJumpIntoChat?.visibility = View.GONE
          btnToWorkOrder?.setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
              openUrl(this.workOrderUrl)
            }
          }
        }
        val rvMissionList = this.findViewById<RecyclerView>(R.id.rv_mission_list)
        // The loading view exists only if the dialog layout has this root, which is why its use is
        // guarded by isInitialized.
        val rootView = this.findViewById<FrameLayout>(R.id.loadingroot)
        rootView?.apply {
          initLoadingView(this)
        }
        mYJYATaskItemAdapter.apply {
          setList(MYJYAInfo?.tasks)
          setOnItemChildClickListener { adapter, view, position ->
            val task = adapter.data[position] as YJYATask
            if (view.id == R.id.tv_confirm) {
              // Only a task with status 3 sends a handle request; any other status shows the
              // already-done message.
              if (task.status == 3) {
                mYJYAV2ViewModel.getYJYATaskHandle(task.caseTaskId)
              } else {
                toast("您已经完成了该任务！")
              }
            }
          }
        }
        mYJYATaskItemAdapter.addHeaderView(headerView)
        rvMissionList?.apply {
          adapter = mYJYATaskItemAdapter
          layoutManager = LinearLayoutManager(this@YJYADialogActivity)
        }
        this.findViewById<TextView>(com.selmebex.dbx.R.id.cancel)?.setOnClickListener {
          if (!AopClickUtil.isViewFastDoubleClick(it, 1000L)) {
            customDialog.dismiss()
          }
        }
      }
      show()
    }
    customDialog.setOnDismissListener {
      finish()
    }
  }


  private fun openUrl(url: String) {
    val mUrl = WebUrlConstant.addUrlParams(url)
    WebViewActivity.invoke(this@YJYADialogActivity, mUrl)
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.bottom_exit)
  }

  companion object {

    const val ACTION_YJYA = 0X000003

    private const val PARAMS = "params"

    private const val ACTIONCODE = "actionCode"

    /**
     * Private, so invokeYJYA is the only way in, and it always passes ACTION_YJYA.
     */
    private fun start(context: Context, bundle: Bundle) {
      val intent = Intent(context, YJYADialogActivity::class.java)
      intent.putExtras(bundle)
      context.startActivity(intent)
    }

    fun invokeYJYA(context: Context) {
      val bundle = Bundle()
      bundle.putInt(ACTIONCODE, ACTION_YJYA)
      start(context, bundle)
    }
  }
}
