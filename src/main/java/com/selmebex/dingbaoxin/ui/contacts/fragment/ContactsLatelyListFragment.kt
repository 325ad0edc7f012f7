/*
 * Shows the recent-contacts list held by the ContactsViewModel shared across the host activity,
 * with an alphabetical index bar and a button that opens the full department list. initView sets
 * the title, hides select-all, wires the button, and links the index bar to the list's layout
 * manager. initData then fills the adapter and index bar from the same list. startObserve runs
 * initData again whenever the shared UI state asks for a refresh.
 */
package com.selmebex.dingbaoxin.ui.contacts.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.core.widget.indexlib.indexbar.widget.IndexBar
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.ui.contacts.adapter.ContactsListAdapter
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ContactsLatelyListFragment : BaseVMFragment<ContactsViewModel>() {

    private val mContactsListAdapter: ContactsListAdapter by lazy {
        ContactsListAdapter(mViewModel, 1)
    }

    override fun initView() {
        // 展示界面没有全选按钮
        mViewModel.title.set(mViewModel.defaultTitle)
        mViewModel.allSelectedVisible.set(View.GONE)

        requireView().findViewById<FrameLayout>(R.id.fl_go_department_list).setOnClickListener {
            // 防止快速重复点击
            if (AopClickUtil.isViewFastDoubleClick(
                    it,
                    1000L
                )
            ) {
                // Dropping the click stops a second navigate call within 1000 ms, which would
                // otherwise fire the same action twice.
                return@setOnClickListener
            }
            Navigation.findNavController(it)
                .navigate(R.id.action_contactsLatelyListFragment_to_contactsListFragment)
        }

        mBinding.setVariable(1, mContactsListAdapter)
        // Real indexing stays off until initData has data; initData turns it back on.
        requireView().findViewById<IndexBar>(R.id.contact_indexBar).setNeedRealIndex(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            (layoutManager as LinearLayoutManager).let {
                requireView().findViewById<IndexBar>(R.id.contact_indexBar).layoutManager = it
            }
        }
    }

    override fun initData() {
        val showLatelyListData = mViewModel.mShowLatelyListData
        // The adapter and the index bar get the same list instance, so index letters line up with
        // adapter positions.
        mContactsListAdapter.setList(showLatelyListData)
        requireView().findViewById<IndexBar>(R.id.contact_indexBar)
            .setSourceDatasAlreadySorted(true) // 数据已被外部排序
            .setNeedRealIndex(true)
            .setSourceDatas(showLatelyListData) // 更新数据
            .invalidate()

        // 如果数据不为空隐藏提示文字
        if (showLatelyListData.isNotEmpty()) {
            // When the list is empty, the notice keeps the visibility set in the layout.
            requireView().findViewById<TextView>(R.id.tv_notice).visibility = View.GONE
        }
    }

    override fun startObserve() {
        // States with needRefreshList false only pass through, and a null state is ignored.
        mViewModel.uiListState.observeOneOff(this, {
            it?.let {
                // 更新数据
                if (it.needRefreshList) {
                    initData()
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_contacts_lately_list
    }

    override fun initVM(): ContactsViewModel {
        return getSharedViewModel()
    }
}
