/*
 * Fragment that shows a web page in an H5WebView, optionally under a title bar with a back button,
 * and reloads the page on refresh. The factory packs url, title-bar flag, title and background
 * flag into a Bundle through AliBrowserFragmentArgs. initData reads these back, shows or hides the
 * title bar and builds the AgentWeb inside the container view. The url is read lazily from the
 * same arguments. onDestroy uses the AgentWeb handle kept by initData to end the web view's
 * lifecycle.
 */
package com.selmebex.dingbaoxin.ui.fragments

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.just.agentweb.AgentWeb
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.web.custom.H5WebView

class AliBrowserFragment : BaseFragment(), Refresher {

    private var mapWebView: AgentWeb? = null

    /**
     * Stays false until initData copies it from the arguments.
     */
    var needBackgroundColor = false

    companion object {
        fun newInstance(
            url: String,
            showTitleBar: Boolean = false,
            title: String = "",
            needBackgroundColor: Boolean = false
        ): AliBrowserFragment {
            return AliBrowserFragment().apply {
                arguments =
                    AliBrowserFragmentArgs.Builder()
                        .apply {
                            setTitle(title)
                            setUrl(url)
                            setShowTitleBar(showTitleBar)
                            setNeedBackgroundColor(needBackgroundColor)
                        }
                        .build().toBundle()
            }
        }
    }

    private val url: String? by lazy {
        arguments?.let { AliBrowserFragmentArgs.fromBundle(it).url }
    }

    private val mH5WebView by lazy {
        // requireActivity throws if the fragment is not attached, so the first access must come
        // after attachment. The same instance serves initData and onRefresh.
        H5WebView(requireActivity(), true)
    }

    override fun getLayoutResId() = R.layout.fragment_ali_browser

    override fun initData() {
        arguments?.let {
            val showTitleBar =
                AliBrowserFragmentArgs.fromBundle(it).showTitleBar
            val title =
                AliBrowserFragmentArgs.fromBundle(it).title
            needBackgroundColor =
                AliBrowserFragmentArgs.fromBundle(it).needBackgroundColor
            if (showTitleBar) {
                // requireView throws before the view exists, so initData must run after the layout
                // is inflated.
                requireView().findViewById<FrameLayout>(R.id.title_bar).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.btn_back)
                    .setOnClickListener {
                        activity?.onBackPressed()
                    }
                requireView().findViewById<TextView>(R.id.tv_titlebar_title).apply {
                    text = title
                }
            } else {
                requireView().findViewById<FrameLayout>(R.id.title_bar).visibility = View.GONE
            }
        }
        url?.let {
            mapWebView = initWebView(requireActivity(), requireView().findViewById(R.id.container), it)
        }
        // With no url, mapWebView stays null, so onDestroy skips the web lifecycle call.
        if (url == null) {
            toast("数据异常", false)
        }
    }

    private fun initWebView(act: Activity, rootView: FrameLayout, url: String): AgentWeb {

        return mH5WebView.initWebView(rootView, url)
    }

    override fun initView() {
    }

    override fun onRefresh() {
        // Does nothing if the url is null or the fragment is no longer added.
        url?.let { if (isAdded) mH5WebView.loadUrl(it) }
    }

    override fun onDestroy() {
        mapWebView?.webLifeCycle?.onDestroy()
        // 必须调用
        super.onDestroy()
    }

}
