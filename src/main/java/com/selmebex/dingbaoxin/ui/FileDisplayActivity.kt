/*
 * Opens a document URL from actionStart in a WebView built in code, with JavaScript and pinch zoom
 * enabled. The WebView is created in onCreate and destroyed in onDestroy.
 */
package com.selmebex.dingbaoxin.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selmebex.core.base.RootActivity

/**
 * 文件预览：在 WebView 里打开网页里的文档链接（PDF、Office 文档）
 */
class FileDisplayActivity : RootActivity() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun actionStart(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, FileDisplayActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).apply {
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            // Pinch zoom stays on while the next line hides the on-screen zoom buttons.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
        }
        setContentView(webView)
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // A missing URL extra is loaded as an empty string.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
