// Stands in for AgentWeb 4.x (com.just.agentweb.AgentWeb): a WebView placed in a parent view, with the builder chain,
// a progress indicator, JS interfaces, url loading, JS calls, back navigation and the WebView's lifecycle.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {

    private final WebView webView;
    private final WebCreator webCreator = new WebCreator();
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
    private final UrlLoader urlLoader = new UrlLoader();
    private final JsAccessEntrace jsAccessEntrace = new JsAccessEntrace();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Goes one page back in the WebView's history; false when there is none. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class JsInterfaceHolder {
        @SuppressLint("JavascriptInterface")
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            // Any object is added as it is, whereas the library first checks that it has a method
            // marked @JavascriptInterface and throws if not.
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }
    }

    public class JsAccessEntrace {
        /** Calls the page's function {@code method} with string arguments: quickCallJs("f", "a") runs f('a'). */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) js.append(',');
                js.append('\'').append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            callJs(js.append(')').toString(), null);
        }

        public void callJs(String js, ValueCallback<String> callback) {
            webView.post(() -> webView.evaluateJavascript(js, callback));
        }
    }

    public class WebLifeCycle {
        /**
         * Only this WebView is resumed and paused here, whereas the library's lifecycle also
         * resumes and pauses the process-wide WebView timers.
         */
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;
        private final Map<String, Object> jsObjects = new LinkedHashMap<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            return useDefaultIndicator(Color.parseColor("#1aad19"));
        }

        public Builder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder closeIndicator() {
            indicatorColor = null;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            viewClient = client;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object object) {
            jsObjects.put(name, object);
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            if (parent == null) throw new IllegalStateException("setAgentWebParent was not called");
            WebView webView = new WebView(activity);
            // Only JavaScript and DOM storage are switched on, whereas the library's default
            // settings also set the cache mode, database storage, file access and more.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(viewClient != null ? viewClient : new WebViewClient());
            // Without a given client no WebChromeClient is set, whereas the library installs its
            // own, which handles file choosers, permission prompts and progress.
            if (chromeClient != null) webView.setWebChromeClient(chromeClient);
            FrameLayout container = new FrameLayout(activity);
            container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (indicatorColor != null) addIndicator(container, webView, indicatorColor);
            parent.addView(container, layoutParams != null ? layoutParams : new ViewGroup.LayoutParams(-1, -1));
            AgentWeb agentWeb = new AgentWeb(webView);
            for (Map.Entry<String, Object> e : jsObjects.entrySet()) {
                agentWeb.jsInterfaceHolder.addJavaObject(e.getKey(), e.getValue());
            }
            return new PreAgentWeb(agentWeb);
        }

        /** A thin bar over the page that follows the WebView's load progress and hides at 100. */
        private void addIndicator(FrameLayout container, WebView webView, int color) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setProgressTintList(ColorStateList.valueOf(color));
            bar.setMax(100);
            bar.setVisibility(View.GONE);
            container.addView(bar, new FrameLayout.LayoutParams(-1,
                    (int) (3 * activity.getResources().getDisplayMetrics().density)));
            // Progress is polled every 100 ms for as long as the WebView has a parent, whereas the
            // library drives its indicator from WebChromeClient.onProgressChanged.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    int progress = webView.getProgress();
                    bar.setProgress(progress);
                    bar.setVisibility(progress > 0 && progress < 100 ? View.VISIBLE : View.GONE);
                    if (webView.getParent() != null) webView.postDelayed(this, 100);
                }
            });
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads {@code url} (nothing when it is null or empty) and hands over the AgentWeb. */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.urlLoader.loadUrl(url);
            return agentWeb;
        }
    }
}
