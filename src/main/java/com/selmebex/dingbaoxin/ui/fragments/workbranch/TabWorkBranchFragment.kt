/*
 * Shows a workbench tab whose content is a web page in a child WebViewFragment, under a title bar
 * with the company name and a bar for switching company. initView pads the title bar below the
 * status bar, hands clicks on the switch bar to LoginAndLogoutManager and adds the web fragment to
 * the container. onRefresh forwards to that fragment only after it has been attached.
 */
package com.selmebex.dingbaoxin.ui.fragments.workbranch

import android.view.View
import android.widget.TextView
import com.dbx.utils.DensityUtil
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dbx.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewFragment

class TabWorkBranchFragment : BaseFragment(),
    Refresher {


    override fun getLayoutResId(): Int {
        return com.selmebex.dingbaoxin.R.layout.fragment_workbranch
    }

    override fun initView() {
        val statusHeight: Int = NotchTools.getFullScreenTools()
            .getStatusHeight(requireActivity().window)
        // The top padding equals the status bar height, so the title content is not drawn beneath
        // it.
        findView<View>(R.id.title_bar)?.setPadding(0, statusHeight, 0, 0)
        findView<View>(com.selmebex.dingbaoxin.R.id.bar_switch_company)
            ?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    // ignore repeated clicks within one second
                    if (!AopClickUtil.isViewFastDoubleClick(view, 1000L)) {
                        LoginAndLogoutManager.switchCompany(requireActivity())

                    }
                }

            })

        findView<TextView>(com.selmebex.dingbaoxin.R.id.tv_company_name)?.text = YmyUserManager.user.companyName;

        findView<View>(R.id.btn_back)?.visibility = View.GONE
        findView<TextView>(R.id.tv_titlebar_title)?.text = "工作台"

        // Reading mWebViewFragment here builds it on first use, and onRefresh later reaches this
        // same instance.
        childFragmentManager.beginTransaction().add(R.id.container, mWebViewFragment).commit()

        findView<View>(com.selmebex.dingbaoxin.R.id.bar_switch_company)?.apply {
            val layoutParams = layoutParams
            // The 45 dip height is converted with dip2pxY before being written back through
            // setLayoutParams.
            layoutParams.height = DensityUtil.dip2pxY(45f)
            setLayoutParams(layoutParams)
        }
    }

    override fun initData() {}


    private val mWebViewFragment: WebViewFragment by lazy {
        WebViewFragment.newInstance(
            WebUrlConstant.tabWorkBenchUrl,
            "工作台",
            false,
            false,
            false,
            true,
            false
        )
    }

    override fun onRefresh() {
        // commit() does not run at once, so isAdded stays false until the transaction executes,
        // and any refresh that comes earlier is dropped.
        if (mWebViewFragment.isAdded) {
            mWebViewFragment.onRefresh()
        }
    }


}
