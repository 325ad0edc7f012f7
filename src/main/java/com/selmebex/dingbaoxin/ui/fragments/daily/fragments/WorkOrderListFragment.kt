/*
 * Shows a paged, swipe-to-refresh list of work orders driven by WorkOrderListViewModel. The rows
 * are AlarmListItem objects drawn by WorkOrderListItemBinder. Reaching the end of the list calls
 * loadData, while resume and pull-to-refresh call refresh. Each uiState emission updates the
 * spinner, replaces the rows on a refresh or appends them otherwise, then closes or ends the
 * load-more footer and shows any error. A tap opens an alarm detail activity chosen by the item's
 * status.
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
import com.selmebex.dingbaoxin.ui.fragments.daily.listitembinders.WorkOrderListItemBinder
import com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 日常巡检 - 工单 列表Fragment
 */
class WorkOrderListFragment : BaseVMFragment<WorkOrderListViewModel>(), Refresher {

    companion object {
        fun newInstance(): WorkOrderListFragment {
            return WorkOrderListFragment()
        }
    }

    private val adapter = LoadMoreBinderAdapter()

    override fun getLayoutResId() = R.layout.fragment_work_order_list_tab

    override fun initView() {
        // Passes this adapter and the view model to the layout's data binding. initAdapter then
        // adds the binder and listeners to that same adapter.
        mBinding.setVariable(1, adapter)
        mBinding.setVariable(10, mViewModel)

        initAdapter()
    }

    override fun initData() {

    }

    private fun initAdapter() {
        // Only one row type is registered here, and it reuses AlarmListItem, so the cast in the
        // click listener expects every data entry to be of that class.
        adapter.addItemBinder(AlarmListItem::class.java, WorkOrderListItemBinder())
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
        // Items with status 5 go to the conduct activity, and any other value goes to the detail
        // activity. If the fragment is detached, context is null and no activity opens.
        if (item.status == 5) {
            context?.let { AlarmDetailConductActivity(it, item) }
        } else {
            context?.let { AlarmDetailActivity(it, item) }
        }
    }

    private fun loadMore() {
        // Paging shares loadData with the view model, and its emissions have isRefresh false, so
        // rows are appended.
        mViewModel.loadData()
    }

    override fun startObserve() {
        mViewModel.uiState.observe(viewLifecycleOwner) { model ->
            model?.apply {
                view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                    showLoading
                // After a refresh of 10 rows, the list shows exactly those 10. A next page of 10
                // added through addData brings it to 20.
                if (isRefresh) {
                    adapter.setList(showSuccess.list)
                } else {
                    adapter.addData(showSuccess.list)
                }
                // This call clears the footer's loading state on every emission, and showEnd can
                // then switch the footer to its end state.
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

    override fun initVM(): WorkOrderListViewModel = getViewModel()

    override fun onResume() {
        // Every resume refetches from the first page, so the list reflects changes made in a
        // detail screen.
        super.onResume()
        //onResume时候刷新一下
        onRefresh()
    }

    override fun onRefresh() {
        Logger.e("刷新数据")
        // Starts the spinner before the request, and the next uiState emission sets it back from
        // showLoading.
        view!!.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        mViewModel.refresh()
    }

}
