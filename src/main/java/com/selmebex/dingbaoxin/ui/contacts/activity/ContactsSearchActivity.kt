/*
 * Lets the user search contacts and open a one-to-one chat with a chosen person. The activity owns
 * a search field and a lazily created search fragment. That fragment is added once to the search
 * container and afterwards only shown or hidden. Pressing Done on the keyboard passes the typed
 * text to the fragment. A view model, set to the one-to-one type with an empty list, reports a
 * confirmed selection through its UI state; the picks are then saved and a chat starts with the
 * first one. Back hides a visible search fragment before it closes the screen.
 */
package com.selmebex.dingbaoxin.ui.contacts.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dbx.helper.ImHelper
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
import com.selmebex.core.base.BaseActivity
import com.selmebex.dbx.R
import com.selmebex.dingbaoxin.exts.showSoftInput
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import com.selmebex.dingbaoxin.ui.contacts.database.ContactsDataBaseHelper
import com.selmebex.dingbaoxin.ui.contacts.fragment.ContactsSearchFragment
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ContactsSearchActivity : BaseActivity() {

    companion object {
        /**
         * Lets callers write ContactsSearchActivity(activity) to start this screen with a plain
         * intent that carries no extras.
         */
        operator fun invoke(con: Activity){
            con.startActivity(Intent(con,ContactsSearchActivity::class.java))
        }
    }
    /**
     * Declared lateinit, so reading it before initViewModel assigns it throws.
     */
    lateinit var mViewModel: ContactsViewModel

    val deTitle by lazy{
        findViewById<EditText>(R.id.de_title)
    }
    /**
     * Created once and reused, so its isAdded and isHidden state decides whether back closes the
     * screen or only hides the search.
     */
    private val searchFragment: ContactsSearchFragment by lazy{
        ContactsSearchFragment()
    }

    override fun initView() {
        initViewModel()
        findViewById<View>(R.id.btn_back).setOnClickListener {
            finish()
        }
        initSearchBar()
    }

    // 初始化搜索栏
    private fun initSearchBar() {
        deTitle.setOnClickListener {
            showSearchFragment(true)
            showSoftInput(this,deTitle)
        }

        // 输入框监听
        deTitle.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action starts a search, and an empty keyword is ignored; returning
                // false leaves the keyboard's default Done handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val keyword: String = deTitle.text.toString()
                    if (keyword.isNotEmpty()) {
                        searchFragment.startSearch(keyword)
                    }
                }
                return false
            }
        })
    }

    override fun onBackPressed() {
        // Example: with search visible, the first back clears the text and hides the fragment, and
        // the second back finishes the activity.
        if(searchFragment.isAdded && !searchFragment.isHidden){
            deTitle.setText("")
            showSearchFragment(false)
        }else{
            finish()
        }
    }

    override fun getLayoutResId(): Int {
      return com.selmebex.dingbaoxin.R.layout.activity_search_contacts
    }

    override fun initData() {
        mViewModel.setSelectType("typeC2C")
        mViewModel.initDataList(arrayListOf(), false)
        mViewModel.uiState.observeOneOff(this) {
            it?.run {
                if (it.selectedConfirm) {
                   //选中确定
                    setSelectResult(mViewModel.selectedPersonData)
                }
            }
        }
        // Waits one second after the screen is resumed before it opens search and the keyboard;
        // launchWhenResumed suspends this block while the activity is not resumed.
        lifecycleScope.launchWhenResumed {
            delay(1000)
            showSearchFragment(true)
            deTitle.requestFocus()
            showSoftInput(this@ContactsSearchActivity,deTitle)
        }
    }

    fun showSearchFragment(show: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (show) {
            // Adding only when the fragment is not yet added keeps a single instance in the
            // container; hiding leaves it attached, so its state is kept.
            if (searchFragment.isAdded) {
                fragmentTransaction.show(searchFragment).commit()
            } else {
                fragmentTransaction
                    .add(com.selmebex.dingbaoxin.R.id.searchContainer, searchFragment)
                    .show(searchFragment)
                    .commit()
            }
        } else {
            fragmentTransaction
                .hide(searchFragment)
                .commit()
        }
    }

    private fun setSelectResult(selectedPersonData: ArrayList<ContactsPersonInfo>) {
        // An empty selection just closes the screen without saving anything.
        if (selectedPersonData.isEmpty()) {
            finish()
            return
        }
        ContactsDataBaseHelper.saveSelectedList(selectedPersonData)
        // The whole list is saved, but only the first selected person is used to start the chat.
        val info: ContactsPersonInfo = selectedPersonData[0]
        val info2 = GroupMemberInfo()
        info2.setIconUrl(info.avatarUrl);
        info2.setAccount(info.accountId.toString());
        info2.setUserName(info.userName);
        ImHelper.startC2CContact(info2)
    }


    private fun initViewModel() {
        // Scopes the view model to this activity, which serves as both its store owner and its
        // state owner.
        mViewModel = getViewModel(owner = { ViewModelOwner.from(this@ContactsSearchActivity, this@ContactsSearchActivity) })
    }

}
