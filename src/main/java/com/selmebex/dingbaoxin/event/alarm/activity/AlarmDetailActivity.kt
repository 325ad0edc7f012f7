/*
 * Shows one alarm passed in through the intent: a header with the alarm's fields and an embedded
 * H5 page, then a list of the device's past alarms. getIntentExtra reads the AlarmListItem and
 * requests its details; initView and initHeaderView wire the adapter and its two headers; initData
 * loads the device history and the web page. Three view models report back through startObserve,
 * and both the handling and the detail results can lead to jumpToAlarmConduct. mAlarmListItem is
 * shared by every step and must be set before initHeaderView and initData read it.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseBinderAdapter
import com.just.agentweb.AgentWeb
import com.selmebex.core.base.BaseVMActivity
import com.selmebex.core.base.getColorCompat
import com.selmebex.dingbaoxin.BR
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.GridItemDecoration
import com.selmebex.dingbaoxin.databinding.HeaderAlarmDetailBinding
import com.selmebex.dingbaoxin.event.alarm.viewmodel.AlarmDetailViewModel
import com.selmebex.dingbaoxin.event.alarm.viewmodel.AlarmHandleViewModel
import com.selmebex.dingbaoxin.event.alarm.viewmodel.DeviceHistoryViewModel
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter
import com.selmebex.dingbaoxin.web.custom.H5WebView

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 警报中心-历史警报列表-详情
 */
class AlarmDetailActivity : BaseVMActivity<DeviceHistoryViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_alarm_detail
    }

    /** 历史警报列表数据适配器 */
    private val alarmHistoryAdapter = BaseBinderAdapter()

    /** 自定义RecyclerView分割线样式 */
    private val dividerItemDecoration: GridItemDecoration by lazy {
        GridItemDecoration(ColorDrawable(getColorCompat(R.color.gray9b9b9b)), 1)
    }

    /***  HeaderView binding */
    private lateinit var mHeaderAlarmDetailBinding: HeaderAlarmDetailBinding

    /** ViewModel-警报处置 */
    private val mAlarmHandleViewModel: AlarmHandleViewModel by inject()

    /** ViewModel-警报详情 */
    private val alarmDetailViewModel: AlarmDetailViewModel by inject()

    /** 自定义 h5 页面 */
    private var customH5WebView: AgentWeb? = null

    /**
     * Created lazily, on its first use in initWebView; onDestroy releases it.
     */
    private val mH5WebView: H5WebView by lazy { H5WebView(this, true) }

    /**
     *  获取传递过来的警报item数据
     */
    override fun getIntentExtra() {
        // Without the params bundle the screen closes, and the return skips getAlarmInfo.
        if (!intent.hasExtra(PARAMS)) {
            this.finish()
            return
        }
        intent?.getBundleExtra(PARAMS)?.apply {
            // Only the action that invoke writes sets mAlarmListItem; getAlarmInfo and every later
            // step read it.
            if (getString("action") == "ACTION_ALARM") {
                mAlarmListItem = getSerializable(DATA) as AlarmListItem
            }
        }
        getAlarmInfo()
    }

    private lateinit var mAlarmListItem: AlarmListItem
    /**
     *  获取警报详情信息
     */
    private fun getAlarmInfo() {
        alarmDetailViewModel.apply {
            // The alarm id is given to the detail view model before the request; the result
            // arrives through its uiState in startObserve.
            alarmId = this@AlarmDetailActivity.mAlarmListItem.alarmId
            getCurrentUserAlarmInfo()
        }
    }

    override fun initView() {
        mBinding.run {
            // These names must match the variables declared in activity_alarm_detail.
            setVariable(BR.adapter, alarmHistoryAdapter)
            setVariable(BR.dividerItem, dividerItemDecoration)
            setVariable(BR.viewModel, mViewModel)
        }
        // 快速重复点击由 AopClickAspect 过滤
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            // Submits handling of the alarm; a successful result is seen in startObserve and leads
            // to jumpToAlarmConduct.
            mAlarmHandleViewModel.handleAlarm()
        }
        initHeaderView()
    }

    /**
     *  初始化 HeaderView
     */
    private fun initHeaderView() {
        val layoutId = R.layout.header_alarm_detail
        // Inflated with no parent and not attached, because the adapter adds its root as a header
        // view.
        val binding: HeaderAlarmDetailBinding =
            DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        binding.run {
            setVariable(BR.alarmListItem, mAlarmListItem)
            setVariable(BR.presenter, AlarmListPresenter)
        }
        mHeaderAlarmDetailBinding = binding

        val headerHistoryTitle = layoutInflater.inflate(R.layout.header_alarm_history_title, null)

        // Items of this class passed to addData are drawn by DeviceHistoryBinder.
        alarmHistoryAdapter.addItemBinder(
            DeviceHistoryAlarmResponseItem::class.java,
            DeviceHistoryBinder()
        )
        // Headers appear in the order added: alarm details first, then the history title, then the
        // list rows.
        alarmHistoryAdapter.addHeaderView(mHeaderAlarmDetailBinding.root)
        alarmHistoryAdapter.addHeaderView(headerHistoryTitle)
    }

    override fun initData() {
        mViewModel.run {
            // deviceId and alarmId are set before loadData so the requests use this alarm; history
            // rows arrive through uiState.
            deviceId = mAlarmListItem.deviceId
            mAlarmHandleViewModel.alarmId = mAlarmListItem.alarmId
            loadData()
        }
        // The page is placed in the header's webRoot, so initHeaderView must already have run.
        initWebView(this,mHeaderAlarmDetailBinding.webRoot, "https://h5test.example/map/home?test=1&loadData=1")
    }

    override fun startObserve() {
        /** UI状态监听 */
        mViewModel.uiState.observe(this, Observer {
            it ?: return@Observer
            // 更新列表UI
            it.showSuccess?.let { deviceHistory ->
                alarmHistoryAdapter.addData(deviceHistory)
            }
            // 显示异常
            it.showError?.let { toast(it) }
        })

        /** ViewModel - 处置 **/
        mAlarmHandleViewModel.uiState.observe(this, Observer {
            it ?: return@Observer
            // 处置成功
            it.successHandle?.let {
                jumpToAlarmConduct()
            }
            // 显示异常
            it.showError?.let { toast(it) }
        })

        /** ViewModel - 警报详情 **/
        alarmDetailViewModel.uiState.observe(this, Observer {
            it ?: return@Observer
            // 当前人员是否对此警报处置
            it.showSuccessCurrentUserInfo?.let { isChecked ->
                if (isChecked.toInt() != 1) {
                    toast("您已接警")
                    jumpToAlarmConduct()
                }
            }

            it.showSuccessInfo?.let {
                // The fetched item replaces the intent item only in the view model and the header;
                // mAlarmListItem itself is not changed.
                alarmDetailViewModel.mAlarmListItem = it
                mHeaderAlarmDetailBinding.run {
                    alarmListItem = alarmDetailViewModel.mAlarmListItem
                }
            }
            // 显示异常
            it.showError?.let { toast(it) }
        })
    }

    /**
     *  警报处置完成，跳转到处置页面
     */
    private fun jumpToAlarmConduct() {
        // Status 2 is written on the local item before it is passed on; finish removes this screen
        // so Back does not return to it.
        mAlarmListItem.status = 2
        AlarmDetailConductActivity.invoke(this, mAlarmListItem)
        finish()
    }
    /**
     * 初始化 web 内容
     * @param rootView webView 父布局
     * @param url 加载的链接
     */
    private fun initWebView(activity: Activity, rootView: FrameLayout, url: String) {
        // The returned AgentWeb is kept in customH5WebView.
        customH5WebView = mH5WebView.initWebView(rootView, url)
    }
    companion object {
        /** 传参 key **/
        private const val DATA = "AlarmListItem"
        private const val PARAMS = "params"

        /**
         * Lets callers write AlarmDetailActivity(context, item); the bundle under "params" carries
         * the action and item that getIntentExtra checks.
         */
        operator fun invoke(context: Context, alarmListItem: AlarmListItem) {
            val intent = Intent(context, AlarmDetailActivity::class.java)
            val bundle = Bundle()
            bundle.apply {
                putString("action", "ACTION_ALARM")
                putSerializable(DATA, alarmListItem)
            }
            intent.putExtra(PARAMS, bundle)
            context.startActivity(intent)
        }
    }
    override fun initVM() = getViewModel<DeviceHistoryViewModel> ()

    override fun onDestroy() {
        // The web view is released before the base class finishes destroying the activity.
        mH5WebView.onDestroy()
        super.onDestroy()
    }
}
