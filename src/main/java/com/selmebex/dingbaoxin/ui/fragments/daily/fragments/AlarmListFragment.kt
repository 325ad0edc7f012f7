/*
 * Shows a paged, swipe-to-refresh list of alarm items driven by AlarmListViewModel. Scrolling near
 * the end calls the view model's loadData, while each resume or pull-to-refresh calls refresh.
 * Results come back only through uiState: each emission sets the spinner, either replaces the rows
 * or appends to them, closes the load-more footer, marks the end of the data and shows any error.
 * Tapping a row opens one of two alarm detail activities, chosen by the item's status.
 */
package com.selmebex.dingbaoxin.ui.fragments.daily.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.logger.Logger
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.core.base.Refresher
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailActivity
import com.selmebex.dingbaoxin.event.alarm.activity.AlarmDetailConductActivity
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.ui.adapters.LoadMoreBinderAdapter
import com.selmebex.dingbaoxin.ui.fragments.daily.listitembinders.AlarmListItemBinder
import com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 日常巡检 - 报警 列表Fragment
 */
class AlarmListFragment : BaseVMFragment<AlarmListViewModel>(), Refresher {

    companion object {
        fun newInstance(): AlarmListFragment {
            return AlarmListFragment()
        }
    }

    private val adapter = LoadMoreBinderAdapter()

    override fun getLayoutResId() = R.layout.fragment_alarm_list_tab

    override fun initView() {
        // Hands the same adapter instance that initAdapter configures to the layout binding, along
        // with the view model.
        mBinding.setVariable(1, adapter)
        mBinding.setVariable(10, mViewModel)
        initAdapter()
    }

    override fun initData() {

    }

    private fun initAdapter() {
        // AlarmListItem is the only registered row type, so the click handler's cast assumes every
        // entry in data is an AlarmListItem.
        adapter.addItemBinder(AlarmListItem::class.java, AlarmListItemBinder())
        adapter.animationEnable = true
        adapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                loadMore()
            }
            //是否自动加载更多
            isAutoLoadMore = true
            //当数据不满一页时，是否打开上拉加载功能
            isEnableLoadMoreIfNotFullPage = false
        }
        adapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.data[i] as AlarmListItem
            jumpToAlarmDetail(item)
        }
    }

    private fun jumpToAlarmDetail(item: AlarmListItem) {
        // Status 5 opens the conduct activity, and every other status opens the plain detail
        // activity. Nothing opens while the fragment has no context.
        if (item.status == 5) {
            context?.let { AlarmDetailConductActivity(it, item) }
        } else {
            context?.let { AlarmDetailActivity(it, item) }
        }
    }

    private fun loadMore() {
        // Load-more uses loadData, and refresh() is the separate call whose states arrive with
        // isRefresh set.
        mViewModel.loadData()
    }

    override fun startObserve() {
        mViewModel.uiState.observe(viewLifecycleOwner) { model ->
            model?.apply {
                view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                    showLoading
                // If a refresh returns 10 items, the list holds 10 rows. A following load-more
                // page of 10 is appended, giving 20.
                if (isRefresh) {
                    adapter.setList(showSuccess.list)
                } else {
                    adapter.addData(showSuccess.list)
                }
                // Every emission ends the footer's loading state. loadMoreEnd then replaces it
                // with the end state when showEnd says no pages remain.
                adapter.loadMoreModule.loadMoreComplete()
                //全部加载结束
                if (showEnd) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
                //显示错误
                if (null != showError) {
                    toast(showError)
                }
            }
        }
    }

    override fun initVM(): AlarmListViewModel = getViewModel()

    override fun onResume() {
        // Because this runs on every resume, the first page reloads when returning from a detail
        // activity.
        super.onResume()
        //onResume时候刷新一下
        onRefresh()
    }

    override fun onRefresh() {
        Logger.e("刷新数据")
        // Turns the spinner on right away rather than waiting for the first uiState emission.
        view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        mViewModel.refresh()
    }

}
