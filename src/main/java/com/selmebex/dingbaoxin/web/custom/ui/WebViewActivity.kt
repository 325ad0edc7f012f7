/*
 * Hosts a WebViewFragment. The companion invoke packs the title, URL, display flags and push data
 * into a nested Bundle under the "Bundle" extra and starts the activity. initView unpacks them and
 * puts the fragment into the content container. Back presses go to the fragment first, and the
 * activity closes only when the fragment cannot go back.
 */
package com.selmebex.dingbaoxin.web.custom.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selmebex.core.base.BaseActivity

class WebViewActivity : BaseActivity() {

    override fun getLayoutResId(): Int {
        return com.selmebex.dingbaoxin.R.layout.activity_webview
    }

    override fun initView() {
        // 获取传递过来的参数
        val bundle = intent.extras?.getBundle("Bundle") ?: return
        // first is the title and second is the URL; a missing key yields an empty string.
        val params = bundle.getString("Title","")!! to bundle.getString("Url","")!!

        // 使用上面获取到的参数，创建一个新的Fragment实例
        newInstance = WebViewFragment.newInstance(
            url = params.second,
            title = params.first,
            showTitleBar = bundle.getBoolean("ShowTitleBar",true),
            showRightMenu = bundle.getBoolean("showRightMenu",false),
            pushData = bundle.getString("push_data","")
        )
        // 将这个Fragment显示到当前的Activity中
        supportFragmentManager
            .beginTransaction()
            .replace(com.selmebex.dingbaoxin.R.id.content, newInstance)
            .commitAllowingStateLoss()
    }
    override fun initData() {
    }

    /**
     * Assigned only in initView, which is why onBackPressed checks isInitialized before using it.
     */
    lateinit var newInstance:WebViewFragment

    override fun onBackPressed() {
        // 我们先询问一下Fragment自己能否处理后退事件
        if (this::newInstance.isInitialized&&newInstance.goBack()) {
            // 如果Fragment处理了这个请求 (真实的 WebView 返回上一页了)，
            // 那么Activity的事儿就办完了，直接结束这个方法，什么也不用做。
            return
        }
        // 如果Fragment说“我不能处理，你自己看着办吧” (return false)，
        // 那么Activity就执行默认操作
        super.onBackPressed() // 调用父类方法，通常是关闭Activity
    }

    companion object {
        /**
         * 使用伴生对象实现静态工厂方法，方便外部启动和传参。
         * 使用命名参数和默认值，让调用代码更清晰、更灵活。
         * @param context 上下文
         * @param url 要加载的网页URL (必需)
         * @param title 初始标题 (可选, 默认为空字符串)
         * @param showTitleBar 是否显示标题栏 (可选, 默认为 true)
         * @param showRightMenu 是否显示右侧菜单 (可选, 默认为 false)
         */
        operator fun invoke(
            context: Context,
            url: String,
            title: String="",
            showTitleBar: Boolean = true,
            showRightMenu: Boolean = false,
            pushData: String = "",
        ) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                // These keys must match the ones initView reads, including the differently cased
                // "showRightMenu" and "push_data".
                val bundle = Bundle().apply {
                    putString("Title", title)
                    putString("Url", url)
                    putBoolean("ShowTitleBar",showTitleBar)
                    putBoolean("showRightMenu",showRightMenu)
                    putString("push_data",pushData)
                }
                putExtra("Bundle", bundle)
            }
            context.startActivity(intent)
        }
    }
}
