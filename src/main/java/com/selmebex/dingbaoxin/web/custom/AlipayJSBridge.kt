/*
 * Receives messages that web page JavaScript posts through a WebView bridge, each with a function
 * name and a JSON string, and handles them on the main thread. Each message either calls the
 * host's JSCallBack, opens a file or image viewer, or forwards a notification to JSActionManager.
 * postMessage acts only when the context is a LifecycleOwner, so its work runs in that owner's
 * lifecycle scope. The params string is parsed once; if parsing fails, json stays null and every
 * branch except "init" and the final pop does nothing. Data for a popped window is handed over
 * through WebViewDataCache before the pop.
 */
package com.selmebex.dingbaoxin.web.custom

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.webkit.JavascriptInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.orhanobut.logger.Logger
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.gson.GsonUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.BigImageDisplayActivity
import com.selmebex.dingbaoxin.ui.FileDisplayActivity
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.dingbaoxin.utils.UrlUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlipayJSBridge(val context: Context?, private val jsCallBack: JSCallBack) {

    /**
     * The WebView calls this from its own background thread, which is why the body is launched on
     * Dispatchers.Main.
     */
    @JavascriptInterface
    fun postMessage(funcName: String, params: String) {
        Logger.d("alipayJSBridge postMessage funcName:$funcName params:$params")
        // If context is null or not a LifecycleOwner, the message is dropped without any action.
        if (context is LifecycleOwner) {
            context.lifecycleScope.launch(Dispatchers.Main) {
                var json: JSONObject? = null
                try {
                    // Parse errors are swallowed, so json stays null and the branches below must
                    // check it.
                    json = JSONObject.parseObject(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A funcName not listed here is ignored.
                when (funcName) {
                    "init" -> {
                        jsCallBack.init()
                    }
                    "setTitle" -> {
                        if (json != null) {
                            val title = json.getString("title")
                            jsCallBack.setTitle(title)
                        }
                    }
                    "popWindow" -> {
                        if (json != null) {
                            val data = json.getString("data")
                            // The data is cached before the pop so the window being returned to
                            // can read it, and it is stored even when the key is missing.
                            WebViewDataCache.cachePopData = data
                            try {
                                // The value is compared with true, so a missing key does not
                                // trigger the jump home.
                                val toRoot = json.getBoolean("toRoot")
                                if (toRoot == true) {
                                    goToAppHomePage()
                                }
                                // An exception anywhere in this block skips the remaining steps,
                                // but popWindow below still runs.
                                val needCheckPopTo = json.getString("needCheckPopTo")
                                if (!needCheckPopTo.isNullOrEmpty()) {
                                    jsCallBack.findAndGoPopToActivity(needCheckPopTo)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // This runs even when json is null, so a "popWindow" message always closes
                        // the current window.
                        jsCallBack.popWindow()
                    }
                    "pushWindow" -> {
                        if (json != null) {
                            val toUrl = json.getString("url")
                            var tempUrl = toUrl
                            // The query is cut only for file detection and the viewers; for
                            // example "a/b.pdf?x=1" is checked and opened as "a/b.pdf". pushWindow
                            // still gets the full toUrl.
                            if (toUrl.contains("?")) {
                                tempUrl = toUrl.split("?")[0]
                            }
                            val checkUrlIsFile = UrlUtils.checkUrlIsFile(tempUrl)
                            //跳转到文件预览
                            when (checkUrlIsFile) {
                                // Codes 1 and 2 both open FileDisplayActivity, code 3 opens the
                                // image viewer, and any other value pushes a new web window.
                                1 -> {
                                    FileDisplayActivity.actionStart(context, tempUrl, "")
                                }
                                2 -> {
                                    FileDisplayActivity.actionStart(context, tempUrl, "")
                                }
                                3 -> {
                                    BigImageDisplayActivity.actionStart(context, tempUrl, "")
                                }
                                else -> {
                                    val param = json.getJSONObject("param")
                                    var data = ""
                                    try {
                                        // If "param" or its "data" is missing, the exception is
                                        // caught and data stays "".
                                        data = param.getString("data")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    jsCallBack.pushWindow(toUrl, data)
                                }
                            }
                        }
                    }
                    "postNotification" -> {
                        if (json != null) {
                            val name = json.getString("name")
                            val jsonObject = json.getJSONObject("data")
                            Logger.d("收到事件 postNotification name:$name data:${GsonUtils.mGson.toJson(jsonObject)}")
                            JSActionManager.sendActionEvent(
                                funcName,
                                name,
                                jsonObject,
                                context,
                                jsCallBack
                            )
                        }
                    }
                    "setOptionMenu" -> {
                        if (json != null) {
                            val title = json.getString("title")
                            val icon = json.getString("icon")
                            // Text color defaults to white. The "color" field is read only when
                            // the title is null or empty, and an unparsable color keeps the white
                            // default.
                            var textColor = context.getColorCompat(R.color.white)
                            if (title.isNullOrEmpty()) {
                                val colorStr = json.getString("color")
                                try {
                                    textColor = Color.parseColor(colorStr)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            jsCallBack.setOptionMenu(
                                title, textColor, icon
                            )
                        }
                    }
                }
            }
        }
    }

    //启动首页
    private fun goToAppHomePage() {
        // A null context means the home page is not started.
        context?.apply {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

    }

    companion object {
        const val TAG = "AlipayJSBridge"
    }
}
