/*
 * Lists the user's companies and turns a tap into a switch request on the LoginViewModel shared
 * with the host activity, or into a cancel when the tapped company is the current one. With
 * isLogin false, it first asks the view model to refresh user info and fills the list only after
 * netUiLiveData reports that refresh. With isLogin true, it pads the title bar by the status-bar
 * height instead. A current companyId of 0 means no company is chosen, and both back paths then
 * request the first list entry.
 */
package com.selmebex.dingbaoxin.ui.login.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel
import com.selmebex.dingbaoxin.ui.setting.adapter.CompanyAdapter
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class SwitchCompanyFragment(private val isLogin: Boolean = false) : BaseVMFragment<LoginViewModel>(false) {

    /**
     * Set in initView only when the container view is found.
     */
    lateinit var loadingView: DBXLoadingView

    private val mCompanyAdapter: CompanyAdapter by lazy {
        CompanyAdapter(mViewModel)
    }

    override fun initView() {
        // 标题处理
        findView<View>(com.selmebex.dbx.R.id.btn_back)?.setOnClickListener {
            if (AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                return@setOnClickListener
            }

            // A companyId of 0 is treated as having no company: back then requests the first entry
            // instead of cancelling, and does nothing while the list is empty.
            if (YmyUserManager.user.companyId == 0) {
                selectCompany(0)
            } else {
                mViewModel.cancelSwitch()
            }

        }
        findView<TextView>(com.selmebex.dbx.R.id.tv_titlebar_title)?.text = "选择您的企业"
        if (isLogin) {
            val statusHeight = NotchTools.getFullScreenTools().getStatusHeight(activity?.window)
            findView<View>(com.selmebex.dbx.R.id.title_bar)?.setPadding(0, statusHeight, 0, 0)
        }


        mCompanyAdapter.setOnItemClickListener { _, _, position ->
            selectCompany(position)
        }
        findView<RecyclerView>(R.id.rv_company)?.adapter = mCompanyAdapter

        findView<FrameLayout>(com.selmebex.dbx.R.id.container)?.let {
            loadingView = DBXLoadingView(it)
        }

        if (!isLogin) {
            // initData 中会操作 mViewModel.companyList 所以需要先 refreshUserInfo
            mViewModel.refreshUserInfo()
            // The observer runs on every emission, so each later user-info refresh reloads the
            // list through initData.
            mViewModel.netUiLiveData.observe(this, Observer {
                if (it?.isRefreshUserInfo == true) {
                    initData()
                }
            })
        }


    }

    /**
     * Always returns true, so back is consumed. When a company is already set, it has no other
     * effect.
     */
    override fun onBackPressed(): Boolean {
        if (YmyUserManager.user.companyId == 0) {
            selectCompany(0)
        }
        return true
    }

    private fun selectCompany(position: Int) {
        // Ignores the request when the position is outside the list, which covers the position 0
        // sent by back while the list is empty.
        if (position !in mCompanyAdapter.data.indices) {
            return
        }
        // The companyId != 0 test stops a listed company with id 0 from being taken as the current
        // one when the user has none.
        if (YmyUserManager.user.companyId != 0 && YmyUserManager.user.companyId == mCompanyAdapter.data[position].companyId) {
            // 选择了与当前所在企业一样的企业
            mViewModel.cancelSwitch()
            return
        }

        mViewModel.requestSwitchUserCompany(mCompanyAdapter.data[position])
        // Redraws every row after the switch request is sent.
        mCompanyAdapter.notifyDataSetChanged()
    }


    override fun initData() {
        if (YmyUserManager.user.companyId != 0) {
            // 把当前所属企业同步到 mViewModel
            mViewModel.userCurrentCompany = CompanyInfo(YmyUserManager.user.companyId, YmyUserManager.user.companyName)
        }
        // Replaces the adapter's rows with the view model's current companyList.
        mCompanyAdapter.setList(mViewModel.companyList)
    }

    override fun initVM(): LoginViewModel {
        return getSharedViewModel()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_switch_company

    override fun startObserve() {

    }

}
