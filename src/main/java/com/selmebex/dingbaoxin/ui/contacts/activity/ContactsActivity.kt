/*
 * Hosts the contact picker: list screens come from the navigation graph in contactsListNavigation,
 * a search fragment is layered over them on demand, and a horizontal strip shows the current
 * picks. ContactsViewModel holds the selection and the stack of list levels, and the activity
 * reacts to its one-off uiState events. Those events either refresh the strip or end the activity
 * with the result. Back first closes search, then pops one list level, and leaves only when
 * navigation has nothing left to pop.
 */
package com.selmebex.dingbaoxin.ui.contacts.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.dbx.helper.ImHelper
import com.selmebex.core.base.BaseVMActivity
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.databinding.ActivityContactsBinding
import com.selmebex.dingbaoxin.ui.contacts.adapter.ContactsSelectedAdapter
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import com.selmebex.dingbaoxin.ui.contacts.database.ContactsDataBaseHelper
import com.selmebex.dingbaoxin.ui.contacts.fragment.ContactsSearchFragment
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 选择联系人：最近联系人 → 部门列表，可搜索；单选（typeC2C）选中即确定，多选（typeGroup）点确定。
 * 结果以 RESULT_OK 返回，"data" 为 ArrayList<ContactsPersonInfo>；从IM打开时还交给 [ImHelper.onPersonPicked]。
 */
class ContactsActivity : BaseVMActivity<ContactsViewModel>() {

    companion object {
        private const val EXTRA_SELECT_TYPE = "select_type"
        private const val EXTRA_OLD_IDS = "old_ids"
        private const val EXTRA_FROM_IM = "from_im"

        fun activityInvoke(activity: Activity, requestCode: Int, selectType: String, oldIds: ArrayList<String>) =
            start(activity, requestCode, selectType, oldIds, false)

        /** 已在会话里的人锁定为选中，不能取消 */
        fun activityInvokeFromIM(activity: Activity, requestCode: Int, selectType: String, oldIds: ArrayList<String>) =
            start(activity, requestCode, selectType, oldIds, true)

        /**
         * fromIM decides how initData reads oldIds: as numeric IM account ids or as user ids.
         */
        private fun start(activity: Activity, requestCode: Int, selectType: String, oldIds: ArrayList<String>, fromIM: Boolean) {
            activity.startActivityForResult(
                Intent(activity, ContactsActivity::class.java)
                    .putExtra(EXTRA_SELECT_TYPE, selectType)
                    .putStringArrayListExtra(EXTRA_OLD_IDS, oldIds)
                    .putExtra(EXTRA_FROM_IM, fromIM),
                requestCode
            )
        }
    }

    private val selectedAdapter = ContactsSelectedAdapter()
    /**
     * Created on first use and kept; showSearch and onBackPressed check isAdded and isHidden on
     * this one instance.
     */
    private val searchFragment by lazy { ContactsSearchFragment() }

    override fun getLayoutResId(): Int = R.layout.activity_contacts

    override fun initVM(): ContactsViewModel = getViewModel()

    override fun initView() {
        (mBinding as ActivityContactsBinding).apply {
            viewModel = mViewModel
            btnBack.setOnClickListener { onBackPressed() }
            rvSelected.layoutManager = LinearLayoutManager(this@ContactsActivity, LinearLayoutManager.HORIZONTAL, false)
            rvSelected.adapter = selectedAdapter
            // Search starts only on the Done action with non-empty text; returning false leaves
            // the action unconsumed, so the default Done handling still runs.
            deTitle.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && v.text.isNotEmpty()) {
                    showSearch(true)
                    searchFragment.startSearch(v.text.toString())
                }
                false
            }
        }
    }

    override fun startObserve() {
        // A refresh copies the view model's selection into the strip; a confirm returns that
        // selection and closes.
        mViewModel.uiState.observeOneOff(this) { model ->
            if (model.needRefreshBottomBar) selectedAdapter.setList(mViewModel.selectedPersonData.toList())
            if (model.selectedConfirm) setSelectResult(mViewModel.selectedPersonData)
        }
    }

    override fun initData() {
        // A missing select type falls back to multi-select.
        mViewModel.setSelectType(intent.getStringExtra(EXTRA_SELECT_TYPE) ?: ContactsViewModel.typeGroup)
        // The select-all control is shown only for multi-select.
        if (!mViewModel.isSingleSelected) mViewModel.allSelectedVisible.set(View.VISIBLE)
        val oldIds = intent.getStringArrayListExtra(EXTRA_OLD_IDS).orEmpty()
        // IM 传来的是成员的 IM 账号（accountId），网页传来的是 userid
        val fromIM = intent.getBooleanExtra(EXTRA_FROM_IM, false)
        // In the IM case each id goes through toLong, so a non-numeric id throws
        // NumberFormatException here.
        mViewModel.initDataList(oldIds.map { if (fromIM) ContactsPersonInfo(accountId = it.toLong()) else ContactsPersonInfo(userid = it) }, fromIM)
    }

    private fun showSearch(show: Boolean) {
        mViewModel.setSearchState(show)
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added once into searchContainer and afterwards only hidden or shown, so
        // it keeps its state between searches.
        if (!show) transaction.hide(searchFragment)
        else if (searchFragment.isAdded) transaction.show(searchFragment)
        else transaction.add(R.id.searchContainer, searchFragment)
        // commitNow applies the change before returning, so startSearch right after
        // showSearch(true) reaches an added fragment, and isHidden is current for onBackPressed.
        transaction.commitNow()
    }

    private fun setSelectResult(selected: ArrayList<ContactsPersonInfo>) {
        // An empty selection is still returned but not saved.
        if (selected.isNotEmpty()) ContactsDataBaseHelper.saveSelectedList(selected)
        if (intent.getBooleanExtra(EXTRA_FROM_IM, false)) {
            // Each pick is turned into an IM member: accountId as text for account, plus name and
            // avatar.
            ImHelper.onPersonPicked(selected.map {
                GroupMemberInfo().apply { account = it.accountId.toString(); userName = it.userName; iconUrl = it.avatarUrl }
            })
        }
        // A new ArrayList is put in the result, so it does not share the view model's list.
        setResult(RESULT_OK, Intent().putExtra("data", ArrayList(selected)))
        finish()
    }

    override fun onBackPressed() {
        // An open search is closed and nothing else happens on that press.
        if (searchFragment.isAdded && !searchFragment.isHidden) {
            showSearch(false)
            return
        }
        // The view model's level stack is popped only while it has more than one level, so its
        // root level is kept.
        if (mViewModel.dataList.size > 1) mViewModel.popDataList()
        // Runs on every press regardless of the line above; when the nav controller has nothing to
        // pop, the default back closes the activity with no result set.
        if (!Navigation.findNavController(this, R.id.contactsListNavigation).popBackStack()) super.onBackPressed()
    }
}
