/*
 * Fragment showing one level of a contacts department tree, using a ViewModel shared with the host
 * activity. initData reads the current department from the ViewModel and merges its members and
 * sub-departments into one list for the adapter. Tapping a sub-department pushes it onto the
 * ViewModel and navigates to a new instance of this same fragment, so each level gets its own
 * back-stack entry.
 */
package com.selmebex.dingbaoxin.ui.contacts.fragment

import android.view.View
import androidx.navigation.Navigation
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.contacts.adapter.ContactsListAdapter
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsDepartmentInfo
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsInfo
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ContactsDepartmentListFragment : BaseVMFragment<ContactsViewModel>() {

    lateinit var data: ContactsDepartmentInfo

    lateinit var allDataList: List<ContactsInfo>

    private val mContactsListAdapter: ContactsListAdapter by lazy {
        ContactsListAdapter(mViewModel)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_contacts_department_list
    }

    // Shared with the hosting activity
    override fun initVM(): ContactsViewModel {
        return getSharedViewModel()
    }

    override fun initView() {
        if (!mViewModel.isSingleSelected) {
            mViewModel.allSelectedVisible.set(View.VISIBLE)
        }

        mBinding.setVariable(10, mViewModel)
        mBinding.setVariable(1, mContactsListAdapter)

        mContactsListAdapter.setOnItemClickListener { _, _, position ->
            val info = allDataList[position]
            when (info) {
                is ContactsDepartmentInfo -> jumpToSub(info)
                else -> {
                    // nothing to do
                }
            }
        }
    }

    override fun initData() {
        data = mViewModel.getCurrentDataList()
        mViewModel.title.set(data.name)

        if (data.id.isNotEmpty()) {
            // Members come first, then sub-departments; null lists are skipped.
            val list = mutableListOf<ContactsInfo>()
            data.departmentMembers?.let { list.addAll(it) }
            data.sub_sectors?.let { list.addAll(it) }
            allDataList = list
            mContactsListAdapter.setList(allDataList)
        }
    }

    private fun jumpToSub(data: ContactsDepartmentInfo) {
        mViewModel.addDataList(data)
        // The view is null once it has been destroyed, and navigation is then skipped.
        view?.let {
            Navigation.findNavController(it).navigate(R.id.action_contactsListFragment_self)
        }
    }

    override fun startObserve() {
        mViewModel.uiListState.observeOneOff(this) {
            if (it?.needRefreshList == true) {
                // initData leaves allDataList unset when the department id is empty, so it runs
                // again here before the refresh.
                if (!::allDataList.isInitialized) {
                    initData()
                }
                mContactsListAdapter.notifyDataSetChanged()
            }
        }
    }
}
