/*
 * Contacts tab listing friends and groups through a nested navigation graph, backed by a
 * ContactsViewModel shared with the host activity. initData sets C2C selection mode, loads the
 * list and watches uiState; a confirmed selection is saved and opens a one-to-one chat. onBack and
 * onRefresh keep the model's data-list stack and selection state in step with navigation.
 */
package com.selmebex.dingbaoxin.ui.fragments.contacts

import android.view.View
import android.widget.EditText

import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.dbx.helper.ImHelper
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.contacts.activity.ContactsSearchActivity
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import com.selmebex.dingbaoxin.ui.contacts.database.ContactsDataBaseHelper
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 *  好友和群组
 */
class TabContactsFragment : BaseFragment(), Refresher {

	override fun getLayoutResId(): Int {
		return R.layout.fragment_tab_contacts
	}

	override fun initView() {
		getView()?.also { view ->
			val mTittle = view.findViewById<EditText>(R.id.de_title)
			mTittle.isEnabled = false

			view.findViewById<View>(R.id.search_bar_layout).also {
				it.visibility = View.VISIBLE
				it.setOnClickListener {
					startSearchActivity()
				}
			}

			activity?.also { activity ->
				val window = activity.window
				val statusHeight = NotchTools.getFullScreenTools().getStatusHeight(window)
				view.findViewById<View>(R.id.title_bar).setPadding(0, statusHeight, 0, 0)
			}
		}

	}

	// shared with the host activity
	private val mViewModel by sharedViewModel<ContactsViewModel>()
	/**
	 * Lazy because it needs the activity and its nav host; it is resolved on the first onBack.
	 */
	private val navController: NavController by lazy { Navigation.findNavController(requireActivity(), R.id.contactsListNavigation) }

	/**
	 * 处理回退事件
	 */
	fun onBack(): Boolean {
		// The bottom level of the data list is never popped; false is returned when navigation has
		// nothing left to pop, so the caller can handle back itself.
		if (mViewModel.dataList.size > 1) {
			mViewModel.popDataList()
		}
		return navController.popBackStack()
	}


	private fun startSearchActivity() {
		requireActivity().let {
			ContactsSearchActivity.invoke(it)
		}
	}

	override fun initData() {
		mViewModel.setSelectType("typeC2C")
		mViewModel.initDataList(arrayListOf(), false)
		mViewModel.uiState.observeOneOff(this) { model ->
			if (model?.selectedConfirm == true) {
				setSelectResult(mViewModel.selectedPersonData)
			}
		}
	}

	private fun setSelectResult(selectedPersonData: ArrayList<ContactsPersonInfo>) {
		if (selectedPersonData.isEmpty()) return
		ContactsDataBaseHelper.saveSelectedList(selectedPersonData.toList()) // a copy: the list is cleared below, before the save reads it
		//单聊
		val info = selectedPersonData[0]

		val mGroupInfo = GroupMemberInfo()
		mGroupInfo.iconUrl = info.avatarUrl
		mGroupInfo.account = info.accountId.toString()
		mGroupInfo.userName = info.userName

		/**
		 * 进入C2C聊天界面
		 */
		ImHelper.startC2CContact(mGroupInfo)
		// Cleared so the next confirmation starts from an empty selection.
		mViewModel.selectedPersonData.clear()
	}

	override fun onRefresh() {
		// Skipped while the fragment is detached, since the shared view model needs its activity.
		if (isAdded) {
			mViewModel.cleanAllDataSelectedStatus()
			mViewModel.initDataList(arrayListOf(), false)
		}
	}
}
