/*
 * Shows a web page inside the layout's webRoot container and lets callers reload it, either with a
 * new address or with the url given at construction. initView builds the web view through
 * h5WebView, which is created lazily on first use. loadUrl and onRefresh do nothing until initView
 * has set webView. onDestroy passes destruction to h5WebView before the base class's own
 * onDestroy.
 */
package com.selmebex.dingbaoxin.event.history.fragment

import android.app.Activity
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.orhanobut.logger.Logger
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.web.custom.H5WebView

class HistoryBrowserFragment(var url: String = "") : BaseFragment(), Refresher {

    /**
     * The lazy delegate calls requireActivity(), so the first access must happen while the
     * fragment is attached.
     */
    private val h5WebView: H5WebView by lazy {
        H5WebView(requireActivity(), true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_detail_history_tab
    }

    companion object {
        fun newInstance(url: String): HistoryBrowserFragment =
            HistoryBrowserFragment(url)
    }

    override fun initData() {
    }

    private var loadingView: DBXLoadingView? = null
    private lateinit var webView: AgentWeb

    override fun initView() {
        val rootView = requireView().findViewById<FrameLayout>(R.id.webRoot)
        loadingView = DBXLoadingView(rootView)
        // If the fragment is detached (activity is null), initView returns early and webView stays
        // unset, so later loadUrl and onRefresh calls are ignored.
        webView =
            initWebView(activity ?: return, requireActivity().findViewById(R.id.webRoot), url)
    }

    fun loadUrl(url: String) {
        Logger.d("CustomH5WebView loadUrl : $url")
        // Calls that arrive before initView are dropped, not queued.
        if (this::webView.isInitialized) {
            Logger.d("CustomH5WebView loadUrl : $url")
            h5WebView.loadUrl(url)
        }
    }


    /**
     * AgentWeb初始化
     */
    private fun initWebView(act: Activity, rootView: FrameLayout, url: String): AgentWeb {
        return h5WebView.initWebView(rootView, url)
    }

    override fun onRefresh() {
        if (this::webView.isInitialized) {
            // This reloads the constructor url, not the last address passed to loadUrl.
            h5WebView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        h5WebView.onDestroy()
        super.onDestroy()
    }
}
