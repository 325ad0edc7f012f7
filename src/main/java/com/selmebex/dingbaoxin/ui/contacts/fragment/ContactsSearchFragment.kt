/*
 * Searches contacts by name through the ContactsViewModel shared with the host activity, and shows
 * the matches in a ContactsListAdapter. initView must run before any state is observed, because it
 * creates mLoadingView, which the observer uses. It also turns search on in the shared model.
 * startSearch runs the query on the IO dispatcher and then updates the adapter and the notice on
 * the main thread. Hiding the fragment clears the results and turns search off, and showing it
 * again turns search back on.
 */
package com.selmebex.dingbaoxin.ui.contacts.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.contacts.adapter.ContactsListAdapter
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ContactsSearchFragment : BaseVMFragment<ContactsViewModel>() {

    private val mContactsListAdapter: ContactsListAdapter by lazy {
        ContactsListAdapter(mViewModel, 1)
    }

    lateinit var mLoadingView: DBXLoadingView

    override fun initView() {
        // In single-select mode, select-all keeps whatever visibility the shared model already
        // has.
        if (!mViewModel.isSingleSelected) {
            mViewModel.allSelectedVisible.set(View.VISIBLE)
        }
        mViewModel.title.set("搜索")

        mBinding.setVariable(10, mViewModel)
        mBinding.setVariable(1, mContactsListAdapter)
        val rootLayout = requireView().findViewById<FrameLayout>(R.id.root_layout)
        mLoadingView = DBXLoadingView(rootLayout)
        // 使能搜索
        mViewModel.setSearchState(true)
    }

    override fun initData() {
    }

    override fun startObserve() {
        mViewModel.uiListState.observeOneOff(this, { uiState ->
            uiState?.let {
                if (it.showLoading) {
                    mLoadingView.show()
                } else {
                    mLoadingView.hide()
                }
                // 刷新界面
                if (it.needRefreshList) {
                    // This redraws the current rows in place and does not replace the list.
                    mContactsListAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * The search screen reuses the department list layout, which supplies root_layout and
     * tv_notice.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_contacts_department_list

    override fun initVM(): ContactsViewModel =
        getSharedViewModel()

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // Clearing the list on hide means stale matches are not shown when the screen reopens.
            mContactsListAdapter.setList(ArrayList())
            mViewModel.setSearchState(false)
        } else {
            mViewModel.setSearchState(true)
        }
    }

    /**
     * 开始搜索
     */
    fun startSearch(text: String) {
        lifecycleScope.launch {
            // The query runs off the main thread, and lifecycleScope resumes on the main thread,
            // so the view updates below can touch the UI.
            val searchResult = async(context = Dispatchers.IO) {
                mViewModel.searchPersonByName(text)
            }.await()

            mContactsListAdapter.setList(searchResult)
            if (searchResult.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_notice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_notice).text = "搜索无结果"
            } else {
                // INVISIBLE hides the notice but keeps its space in the layout.
                requireView().findViewById<TextView>(R.id.tv_notice).visibility = View.INVISIBLE
            }
        }

    }
}
