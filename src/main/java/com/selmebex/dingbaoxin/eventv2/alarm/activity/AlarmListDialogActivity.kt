/*
 * Shows a bottom-anchored dialog listing the alarms held in AlarmV2ViewModel.mAlarmListData,
 * inside an activity that finishes once the dialog is dismissed. Callers launch it through
 * invokeAlarmList, which stores an action code in the extras. onCreate reads that code, asks the
 * view model to load the list and subscribes to uiState, while onResume builds the dialog only
 * once. Row buttons call view model actions, open a web page or start AlarmV2DialogActivity, and
 * each then dismisses the dialog. Later uiState values refresh the list, finish the activity when
 * the list is empty or loading failed, and show or hide the loading view.
 */
package com.selmebex.dingbaoxin.eventv2.alarm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.utils.DensityUtil
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.eventv2.adapter.AlarmListAdapter
import com.selmebex.dingbaoxin.eventv2.alarm.viewmodel.AlarmV2ViewModel
import com.selmebex.dingbaoxin.eventv2.model.AlarmListItemInfo
import com.selmebex.dingbaoxin.manager.FloatManager
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity

import org.koin.android.ext.android.inject

/**
 * @FileName:   [AlarmListDialogActivity]
 * @Description: alarm list dialog
 */
class AlarmListDialogActivity : RootActivity() {

   /**
    * Because start is private, every launch from outside goes through invokeAlarmList, so the
    * extras always carry ACTION_ALARM_LIST under ACTIONCODE.
    */
   companion object {
      const val ACTION_ALARM_LIST = 2
      private const val ACTIONCODE = "actionCode"
      private const val PARAMS = "params"
      fun invokeAlarmList(context: Context) {
         val bundle = Bundle()
         bundle.putInt(ACTIONCODE, ACTION_ALARM_LIST)        // 告警列表
         start(context, bundle)
      }

      private fun start(context: Context, bundle: Bundle) {
         val intent = Intent(context, AlarmListDialogActivity::class.java)
         intent.putExtras(bundle)
         context.startActivity(intent)
      }
   }

   private val mAlarmV2ViewModel: AlarmV2ViewModel by inject()

   /**
    * Stays -1 when the extras are missing or hold no action code, and getIntentExtra then finishes
    * the activity.
    */
   private var actionCode = -1

   /**
    * Height in pixels of one list row (160dp), used to size the list box to one or two rows.
    */
   private val itemHight: Int by lazy { DensityUtil.dip2px(this, 160f) }

   /**
    * Created in onResume, so uiState values that arrive earlier must check isInitialized before
    * touching it.
    */
   private lateinit var customDialog: CustomDialog

   private var alarmListAdapter: AlarmListAdapter? = null

   /**
    * Assigned only when the dialog layout contains loadingroot, which is why startObserve checks
    * isInitialized first.
    */
   lateinit var loadingView: DBXLoadingView

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      getIntentExtra()
   }

   /**
    * 处理参数
    */
   private fun getIntentExtra() {
      // With null extras the block is skipped and actionCode keeps -1, so the code below shows the
      // toast and finishes.
      intent.extras?.let {
         actionCode = it.getInt(ACTIONCODE, -1)
         when (actionCode) {
            ACTION_ALARM_LIST -> {
               // 告警列表
               mAlarmV2ViewModel.getAlarmListInfo()
            }
         }
      }
      // finish() does not return from this method, so startObserve still runs after an invalid
      // launch.
      if (actionCode == -1) {
         toast("传入参数异常")
         finish()
      }
      startObserve()
   }

   /**
    * 处理观察事件
    */
   private fun startObserve() {
      // Each field of the emitted model is read separately, and a null field means no event of
      // that kind in this emission.
      mAlarmV2ViewModel.uiState.observeOneOff(this) { alarmUiModel ->
         alarmUiModel?.apply {
            // A true result with data refreshes the dialog. A true result with an empty list, or a
            // false result, closes the floating view when the alarm flow opened it, and then
            // finishes the activity.
            successGetAlarmList?.let {
               if (it) {
                  if (AlarmV2ViewModel.mAlarmListData.isNotEmpty()) {
                     refreshDialogAlarmList()
                  } else {
                     if (FloatManager.invokeType == "alarm") {
                        FloatManager.closeFloatView()
                     }
                     finish()
                  }

               } else {
                  if (FloatManager.invokeType == "alarm") {
                     FloatManager.closeFloatView()
                  }
                  finish()
               }
            }
            // 弹窗尚未创建时不处理后续状态
            if (!this@AlarmListDialogActivity::customDialog.isInitialized) {
               return@observeOneOff
            }
            // Any of the four action results dismisses the dialog, and the dismiss listener then
            // finishes the activity.
            customDialog.apply {
               successAccepted?.let {
                  dismiss()
               }
               successConduct?.let {
                  toast("处理完毕")
                  dismiss()
               }
               successToYJYA?.let {
                  toast("启动预案完毕")
                  dismiss()
               }
               successArrived?.let {
                  toast("您已到位")
                  dismiss()
               }
            }
            if (this@AlarmListDialogActivity::loadingView.isInitialized) {
               loadingView.apply {
                  // The when has only true and false branches, so only a definite value changes
                  // the loading view.
                  when (showLoading) {
                     true -> {
                        show()
                     }
                     false -> {
                        hide()
                     }
                  }
               }
            }

         }
      }
   }

   /**
    * 刷新告警列表
    */
   private fun refreshDialogAlarmList() {
      // The list is pushed into the adapter only while the dialog is visible. Otherwise
      // showAlarmListDialog reads mAlarmListData itself when it builds the dialog.
      if (::customDialog.isInitialized) {
         customDialog.apply {
            if (isShowing) {
               alarmListAdapter?.setList(AlarmV2ViewModel.mAlarmListData)
            }
         }
      }
   }

   override fun onResume() {
      super.onResume()
      // onResume runs again whenever the activity comes back to the foreground, and this guard
      // keeps the dialog from being built twice.
      if (::customDialog.isInitialized) {
         return
      }
      if (actionCode == ACTION_ALARM_LIST) {
         showAlarmListDialog()
      }
      // Any action code other than ACTION_ALARM_LIST leaves the dialog uncreated, so the activity
      // logs and closes.
      if (!::customDialog.isInitialized) {
         Logger.e("AlarmDialogActivity启动参数异常")
         finish()
      } else {
         customDialog.setOnDismissListener {
            finish()
         }
      }
   }

   /**
    * 初始化DialogLoadingView
    */
   private fun initLoadingView(rootView: FrameLayout) {
      loadingView = DBXLoadingView(rootView).apply {
         setLoadingText("处理中")
      }
   }

   /**
    * 展示
    */
   private fun showAlarmListDialog() {
      customDialog = CustomDialog(
         this,
         R.layout.dialog_event_alarm_list,
         true,
         Gravity.BOTTOM,
         Gravity.NO_GRAVITY,
         1f,
         false,
         Gravity.BOTTOM
      ).apply {
         // Runs while the dialog sets up its views. It wires the loading view, the adapter, the
         // list height and all click handlers.
         setInitView(action = {
            val alarmRecyclerview = findViewById<RecyclerView>(R.id.rv_alarm_list)
            val alarmRvLayout = findViewById<FrameLayout>(R.id.layout_rv)

            val loadingRootView = findViewById<FrameLayout>(R.id.loadingroot)
            loadingRootView?.let {
               initLoadingView(it)
            }

            alarmListAdapter = AlarmListAdapter(object : AlarmListAdapter.ItemAttachedToWindowListener {
               // A row is accepted as soon as it is attached to the window. For example, status 0
               // calls acceptAlarm(id), while status 1 or above does nothing.
               override fun onItemAttachedToWindow(data: AlarmListItemInfo) {
                  if (data.status < 1) {
                     mAlarmV2ViewModel.acceptAlarm(data.id)
                  }
               }
            })
            var listInfos = AlarmV2ViewModel.mAlarmListData
            if (listInfos.size == 1) {
               // One alarm sizes the box to one row and more alarms to two rows, so the rest
               // scroll. With an empty list the layout keeps its XML height.
               alarmRvLayout?.let {
                  val layoutParam = alarmRvLayout.layoutParams
                  layoutParam.height = itemHight
                  it.layoutParams = layoutParam
               }
            } else if (listInfos.size > 1) {
               alarmRvLayout?.let {
                  val layoutParam = alarmRvLayout.layoutParams
                  layoutParam.height = itemHight * 2
                  it.layoutParams = layoutParam
               }
            }

            alarmListAdapter?.apply {
               setList(listInfos)
               setOnItemChildClickListener(object : OnItemChildClickListener {
                  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                     // The position indexes adapter.data, which is the list last passed to
                     // setList.
                     var listInfo: AlarmListItemInfo = adapter.data[i] as AlarmListItemInfo
                     when (view.id) {
                        // Every branch ends with dismiss, which finishes this activity through the
                        // dismiss listener.
                        R.id.tv_alarm_state -> {
                           // 到位
                           mAlarmV2ViewModel.arrivedAlarm(listInfo.id)
                           customDialog.dismiss()
                        }
                        R.id.btn_jump_into_chat -> {
                           // 直接关闭
                           customDialog.dismiss()
                        }
                        R.id.btn_jump_into_detail -> {
                           // 跳转告警详情
                           openUrl(listInfo.infoUrl)
                           customDialog.dismiss()
                        }
                        R.id.tv_btn_1 -> {
                           // 去处置
                           AlarmV2DialogActivity.invokeAction(this@AlarmListDialogActivity, 2, listInfo)
                           customDialog.dismiss()
                        }
                        R.id.tv_btn_2 -> {
                           // 移交
                           AlarmV2DialogActivity.invokeAction(this@AlarmListDialogActivity, 4, listInfo)
                           customDialog.dismiss()
                        }
                        R.id.tv_btn_3 -> {
                           // 启动预案
                           mAlarmV2ViewModel.alarmToYJYA(listInfo.id)
                           customDialog.dismiss()
                        }
                        R.id.tv_btn_4 -> {
                           openUrl(listInfo.workOrderUrl)
                           customDialog.dismiss()
                        }
                     }
                  }
               })

            }
            alarmRecyclerview?.apply {
               adapter = alarmListAdapter
               layoutManager = LinearLayoutManager(this@AlarmListDialogActivity)
            }

            findViewById<TextView>(com.selmebex.dbx.R.id.cancel)?.setOnClickListener {
               customDialog.dismiss()
            }
         })
         show()
      }
      customDialog.setOnDismissListener {
         finish()
      }
   }

   private fun openUrl(url: String) {
      // Adds the common parameters from WebUrlConstant to the alarm's URL before opening the web
      // page. The local variable shadows the parameter.
      var url = WebUrlConstant.addUrlParams(url)
      WebViewActivity(this, url)
   }

   /**
    * Every exit, whether from dismissal, an invalid launch or an empty list, passes through here,
    * so the dialog always slides out with bottom_exit and the screen behind gets no enter
    * animation.
    */
   override fun finish() {
      super.finish()
      overridePendingTransition(0, R.anim.bottom_exit)
   }
}
