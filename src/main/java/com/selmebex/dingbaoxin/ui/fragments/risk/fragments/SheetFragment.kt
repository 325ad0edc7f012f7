/*
 * Hosts one web view that shows the sheet page and chooses its content with a pageType parameter,
 * sent along with the user's company name. setType maps a caller's key to that parameter. It has
 * to run before initView, because initView builds the first URL from currentPageType. Later
 * refreshes rebuild the same URL through loadDataWithType. The H5WebView is created lazily and
 * torn down in onDestroy.
 */
package com.selmebex.dingbaoxin.ui.fragments.risk.fragments

import android.app.Activity
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.H5WebView

class SheetFragment : BaseFragment(), Refresher {

    companion object {
        fun newInstance(): SheetFragment {
            return SheetFragment()
        }
    }

    //构建treeWebView对象
    private lateinit var treeWebView: AgentWeb

    private val mH5WebView: H5WebView by lazy { H5WebView(requireActivity(), true) }

    //当前页面类型
    private var currentPageType: String = "training"
    private var loadingView: DBXLoadingView? = null
    private val pageTypeTrain = "train"
    private val pageTypeTicket = "ticket"

    private val pageTypeAdmin = "admin"

    override fun initView() {
        // The loading view wraps the same webRoot container that the web view is placed in.
        loadingView = DBXLoadingView(requireView().findViewById<FrameLayout>(R.id.webRoot))

        activity?.let {
            val s = WebUrlConstant.addUrlParams(
                WebUrlConstant.sheetUrl, mapOf(
                    "companyName" to YmyUserManager.user.companyName,
                    "pageType" to currentPageType
                )
            )
            // If no activity is attached, treeWebView stays uninitialized and onRefresh ignores
            // every refresh.
            treeWebView = initWebView(it, requireView().findViewById(R.id.webRoot), s)
        }
    }

    private fun initWebView(act: Activity, rootView: FrameLayout, url: String): AgentWeb {
        return mH5WebView.initWebView(rootView,url)


    }

    override fun getLayoutResId(): Int = R.layout.fragment_alarm_tab_tree

    override fun initData() {

    }

    /**
     * Maps a type key to the page's pageType value; for example, "workOrder" becomes "ticket". Any
     * other key yields an empty pageType. Returns this so the call can be chained after
     * newInstance.
     */
    fun setType(currentType: String): SheetFragment {
        val pageType = when (currentType) {
            "training" -> pageTypeTrain
            "workOrder" -> pageTypeTicket
            "manager" -> pageTypeAdmin
            else -> ""
        }
        currentPageType = pageType
        return this
    }

    override fun onRefresh() {
        // Reloads only after initView has created the web view.
        if (::treeWebView.isInitialized) {
            loadDataWithType()
        }
    }

    /**
     * Reads currentPageType and the company name at call time, so the next refresh picks up a
     * later setType call or a change of user.
     */
    private fun loadDataWithType() {
        val u=WebUrlConstant.addUrlParams(WebUrlConstant.sheetUrl, mapOf(
            "companyName" to YmyUserManager.user.companyName,
            "pageType" to currentPageType
        ))
        mH5WebView.loadUrl(u)
    }

    override fun onDestroy() {
        mH5WebView.onDestroy()
        super.onDestroy()
    }
}
