/*
 * Shows an H5 page inside a Fragment. initView configures the title bar from WebViewFragmentArgs,
 * and initData creates the web view in web_container. An anonymous H5WebView subclass routes the
 * page's JS callbacks for title, option menu, close and init to the title bar views. The fragment
 * forwards resume, pause and destroy to that object and notifies the page on each resume.
 */
package com.selmebex.dingbaoxin.web.custom.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selmebex.core.base.BaseFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.glide.ImageLoader
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.web.custom.H5WebView
import com.selmebex.dingbaoxin.web.custom.JSWebViewFunction
import com.selmebex.dingbaoxin.web.custom.WebViewDataCache
import com.selmebex.dingbaoxin.web.custom.WebViewTitleBarController

/**
 * H5 页面：可选标题栏（返回、关闭、右上角菜单），页面通过 JS 桥设置标题、菜单、关闭页面、打开新页面。
 * isTabPage 时作为首页的一个 tab，页面的 popWindow 不关闭 Activity。
 */
class WebViewFragment : BaseFragment(), Refresher, WebViewTitleBarController {

    private val args by lazy { WebViewFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Created on first use with requireActivity, so that first use must happen while the fragment
     * is attached.
     */
    private val mH5WebView by lazy {
        object : H5WebView(requireActivity(), true) {
            override fun setTitle(title: String) {
                this@WebViewFragment.title.text = title
            }

            override fun onPageProgress(newProgress: Int) {
                // Progress can still arrive after the view is gone. onProgressChanged reads title
                // through requireView, which throws when there is no view.
                if (view != null) onProgressChanged(newProgress)
            }

            override fun popWindow() {
                if (!args.isTabPage) super.popWindow()
            }

            /**
             * Text takes precedence over the icon. When both are empty nothing changes, and a null
             * textColor keeps the current color.
             */
            override fun setOptionMenu(menuText: String, textColor: Int?, iconUrl: String) {
                if (menuText.isNotEmpty()) {
                    rightMenuImage.visibility = View.GONE
                    rightMenuText.visibility = View.VISIBLE
                    rightMenuText.text = menuText
                    textColor?.let { rightMenuText.setTextColor(it) }
                } else if (iconUrl.isNotEmpty()) {
                    rightMenuText.visibility = View.GONE
                    rightMenuImage.visibility = View.VISIBLE
                    ImageLoader.loadOriginalImage(iconUrl, rightMenuImage)
                }
            }

            /**
             * Sends the startup data first. Any cached pop data is then handed over exactly once,
             * because the cache is cleared right after it is sent.
             */
            override fun init() {
                // 页面准备好后把启动参数交给页面
                callJsFunctionByData(JSWebViewFunction.FUNC_SETSTARTUPPARAMS, mapOf("data" to args.pushData))
                WebViewDataCache.cachePopData?.let {
                    callJsFunctionByData(JSWebViewFunction.FUNC_INIT, mapOf("data" to it))
                    WebViewDataCache.cachePopData = null
                }
            }
        }
    }

    /**
     * Looked up on every access through requireView, so these may only be read while the view
     * exists.
     */
    override val title: TextView get() = requireView().findViewById(R.id.tv_titlebar_title)
    override val closeButton: View get() = requireView().findViewById(R.id.btn_close)
    override val rightMenuImage: ImageView get() = requireView().findViewById(R.id.iv_right_menu)
    override val rightMenuText: TextView get() = requireView().findViewById(R.id.tv_right_menu)

    override fun onProgressChanged(newProgress: Int) {
        // Falls back to the page's own title once loading reaches 100 and the title is still
        // empty. With args.title X, the title bar keeps X.
        if (newProgress >= 100 && title.text.isNullOrEmpty()) {
            title.text = mH5WebView.agentWeb?.webCreator?.webView?.title ?: ""
        }
    }

    override fun getLayoutResId() = R.layout.fragment_webview

    override fun initView() {
        findView<View>(R.id.title_bar)?.visibility = if (args.showTitleBar) View.VISIBLE else View.GONE
        title.text = args.title
        // Back steps through web history first, and finishes the activity only when there is
        // nothing left to go back to.
        findView<View>(R.id.btn_back)?.apply {
            visibility = if (args.isTabPage) View.GONE else View.VISIBLE
            setOnClickListener { if (!goBack()) activity?.finish() }
        }
        closeButton.visibility = if (args.showCloseButton && !args.isTabPage) View.VISIBLE else View.GONE
        closeButton.setOnClickListener { activity?.finish() }
        // Both menu views send the option-menu event to the page with null data.
        rightMenuImage.setOnClickListener { mH5WebView.sendResult(JSWebViewFunction.FUNC_OPTIONMENU, null) }
        rightMenuText.setOnClickListener { mH5WebView.sendResult(JSWebViewFunction.FUNC_OPTIONMENU, null) }
        if (args.refreshOnResume) mH5WebView.setNeedRefreshOnResume()
    }

    override fun initData() {
        mH5WebView.initWebView(requireView().findViewById<FrameLayout>(R.id.web_container), args.url)
    }

    /** 网页能后退时后退并返回 true */
    fun goBack(): Boolean = mH5WebView.goBack()

    override fun onRefresh() {
        mH5WebView.reload()
    }

    override fun onResume() {
        super.onResume()
        // The web view resumes, and reloads if it is flagged, before the page's resume function is
        // called.
        mH5WebView.onResume()
        mH5WebView.callJsFunctionByData(JSWebViewFunction.FUNC_RESUME, null)
    }

    override fun onPause() {
        mH5WebView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Destroys the web view and drops this page from the shared open-page list before the view
        // is torn down.
        mH5WebView.onDestroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * All eight arguments are set through the Builder, so every WebViewFragmentArgs getter
         * finds its key.
         */
        fun newInstance(
            url: String,
            title: String,
            showTitleBar: Boolean,
            showRightMenu: Boolean,
            showCloseButton: Boolean = true,
            isTabPage: Boolean = false,
            refreshOnResume: Boolean = false,
            pushData: String = ""
        ): WebViewFragment = WebViewFragment().apply {
            arguments = WebViewFragmentArgs.Builder()
                .setUrl(url)
                .setTitle(title)
                .setShowTitleBar(showTitleBar)
                .setShowRightMenu(showRightMenu)
                .setShowCloseButton(showCloseButton)
                .setIsTabPage(isTabPage)
                .setRefreshOnResume(refreshOnResume)
                .setPushData(pushData)
                .build().toBundle()
        }
    }
}
