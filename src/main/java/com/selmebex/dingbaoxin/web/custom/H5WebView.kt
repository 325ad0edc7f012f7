/*
 * Wraps one AgentWeb per page. initWebView builds it inside a FrameLayout, can register
 * AlipayJSBridge with this object as its JSCallBack, and loads the URL. After that, the lifecycle
 * and loading methods forward to AgentWeb; before it, their AgentWeb calls do nothing. Each
 * instance also adds an entry to a list shared by all instances when it is constructed and removes
 * it in onDestroy. findAndGoPopToActivity walks that list to finish the pages opened after a
 * tagged one.
 */
package com.selmebex.dingbaoxin.web.custom

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.just.agentweb.AgentWeb
import com.orhanobut.logger.Logger
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import java.lang.ref.WeakReference

/**
 * 承载 H5 页面的 WebView：页面通过 AlipayJSBridge.postMessage 调原生，原生通过 sendResult / callJsFunctionByData 回调页面。
 * needJsBridge 为 false 时不注册 JS 接口。子类（WebViewFragment）覆盖标题栏、菜单等回调。
 */
open class H5WebView(val activity: Activity, private val needJsBridge: Boolean) : JSCallBack {

    var agentWeb: AgentWeb? = null
        private set

    /** 页面要求回到前台时刷新（needRefreshOnResume_Notification） */
    var needRefreshOnResume = false

    private val page = PageEntry(WeakReference(activity))

    init {
        openPages.add(page)
    }

    fun initWebView(root: FrameLayout, url: String): AgentWeb {
        val builder = AgentWeb.with(activity)
            .setAgentWebParent(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            .setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) = onPageProgress(newProgress)
            })
        if (needJsBridge) {
            builder.addJavascriptInterface(AlipayJSBridge.TAG, AlipayJSBridge(activity, this))
        }
        return builder.createAgentWeb().ready().go(url).also { agentWeb = it }
    }

    /** 页面加载进度 */
    open fun onPageProgress(newProgress: Int) {
    }

    fun loadUrl(url: String) {
        agentWeb?.urlLoader?.loadUrl(url)
    }

    fun reload() {
        agentWeb?.urlLoader?.reload()
    }

    fun goBack(): Boolean = agentWeb?.back() ?: false

    /** 调用页面的 JS 函数 func，参数为 data 的 JSON */
    fun callJsFunctionByData(func: String, data: Any?) {
        // Example: func f with data mapOf("data" to "x") runs f({"data":"x"}), and with null data
        // it runs f(null).
        val js = "$func(${JSON.toJSONString(data)})"
        Logger.d("callJs $js")
        agentWeb?.jsAccessEntrace?.callJs(js, null)
    }

    fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        // Reloads after the web view resumes, but only when the flag is set. Nothing here clears
        // the flag, so every later resume of this page reloads as well.
        if (needRefreshOnResume) reload()
    }

    fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
    }

    fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        openPages.remove(page)
    }

    override fun sendResult(action: String, data: Any?) = callJsFunctionByData(action, data)

    override fun popWindow() {
        activity.finish()
    }

    override fun pushWindow(url: String, addUrl: String) {
        WebViewActivity.invoke(activity, url, pushData = addUrl)
    }

    override fun setTitle(title: String) {
        activity.title = title
    }

    override fun setNeedRefreshOnResume() {
        needRefreshOnResume = true
    }

    override fun setOptionMenu(menuText: String, textColor: Int?, iconUrl: String) {
    }

    override fun init() {
    }

    /** 关闭打了 targetTag 标记的页面之后打开的页面 */
    override fun findAndGoPopToActivity(targetTag: String) {
        // Uses the most recent entry carrying the tag. Example: for entries A tagged t, then B,
        // then C where C is this page, B is finished, and both this activity and A's are kept.
        val index = openPages.indexOfLast { it.tag == targetTag }
        if (index < 0) return
        openPages.drop(index + 1).mapNotNull { it.activity.get() }
            .filter { it != activity && it != openPages[index].activity.get() }
            .forEach { it.finish() }
    }

    override fun setPopToTag(tag: String) {
        page.tag = tag
    }

    /**
     * Holds the activity weakly, so entries whose activity has been collected yield null and are
     * dropped by mapNotNull.
     */
    private class PageEntry(val activity: WeakReference<Activity>, var tag: String = "")

    companion object {
        /** 打开的 H5 页面，按打开顺序 */
        private val openPages = mutableListOf<PageEntry>()
    }
}
