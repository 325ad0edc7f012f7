/*
 * Lets the user switch companies. The user's company list is put into the LoginViewModel, a
 * SwitchCompanyFragment is shown, and netUiLiveData reports the result. A login success, or a
 * selectCompanyAction of 3, calls switchCompanySuccess, which opens MainActivity and closes this
 * screen. An error only shows a toast.
 */
package com.selmebex.dingbaoxin.ui.setting.activity

import android.content.Context
import android.content.Intent

import com.vivo.push.R
import com.selmebex.core.base.BaseVMActivity
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.aop.AopOnclick
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.ui.login.fragment.SwitchCompanyFragment
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingCompanyActivity : BaseVMActivity<LoginViewModel>(false) {
    override fun getLayoutResId() = com.selmebex.dingbaoxin.R.layout.activity_setting_company

    lateinit var loadingView: DBXLoadingView

    /**
     * 切公司
     */
    private val switchCompanyFragment by lazy { SwitchCompanyFragment(false) }
    override fun initView() {
        // Set before the fragment transaction, so the list is already in the view model when the
        // committed fragment is attached.
        mViewModel.companyList = YmyUserManager.user.companies
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content, switchCompanyFragment)
            commit()
        }
    }

    override fun initData() {
    }

    /**
     * Back does not simply close this screen; it takes the same route to MainActivity as a
     * successful switch.
     */
    override fun onBackPressed() {
        switchCompanySuccess()
    }

    override fun initVM() = getViewModel<LoginViewModel>()

    override fun startObserve() {
        mViewModel.apply {
            netUiLiveData.observe(this@SettingCompanyActivity) {
                it?.let {
                    //切换企业成功
                    it.isLoginSuccess?.let {
                        toast("切换企业成功")
                        switchCompanySuccess()
                    }

                    it.isError?.let { message ->
                        toast(message, false)
                    }

                    it.selectCompanyAction?.let { action ->
                        //跳转主页
                        if (it.selectCompanyAction == 3) {
                            //切换企业成功
                            switchCompanySuccess()
                        }
                    }
                }
            }
        }
    }

    /**
     * 切换企业成功回调处理
     */
    private fun switchCompanySuccess() {
        // finish() after starting MainActivity removes this screen, so going back from the main
        // page does not return here.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    companion object {
        @AopOnclick
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, SettingCompanyActivity::class.java))
        }
    }
}
