/*
 * Lets the user choose base addresses for the main API, the hybrid web pages, the learn web pages
 * and the learn HTTP client, then writes them into the shared static holders those clients read.
 * initData fills one text view per host with the value currently stored. The preset buttons wired
 * in initView only change that text. goConfirm later copies each text out. The PHP web host has no
 * text view, so it is kept in the phpHost field, which only the dev and test shortcuts change.
 */
package com.selmebex.dingbaoxin.ui.setting.activity

import android.content.Context
import android.content.Intent

import com.selmebex.core.base.BaseActivity
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopOnclick
import com.selmebex.dingbaoxin.net.ok3.client.AppBaseServiceClient
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.learntiktok.net.ok3.client.LearnBaseServiceClient
import kotlinx.android.synthetic.main.activity_setting_host.*

class SettingHostActivity : BaseActivity() {
    // The invoke operator lets callers open this screen with SettingHostActivity(context), which
    // just starts the activity from the given context.
    companion object {
        @AopOnclick
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, SettingHostActivity::class.java))
        }
    }

    val httpTest = "https://platform.appvendor.example/api/"
    val httpDev = "https://dev.appvendor.example/api/"
    val http1 = "http://192.168.123.80:8090/api/"
    val http2 = "http://192.168.123.81:8090/api/"
    val http4 = "http://192.168.123.87:8090/api/"

    val webTest = "https://h5test.appvendor.example"
    val webdev = "https://h5dev.appvendor.example"
    val web1 = "http://192.168.123.82:8080"
    val web2 = "http://192.168.123.83:8080"
    val web3 = "http://192.168.123.91:8080"

    val phpWebHttpTest = "https://imchat.appvendor.example"
    val phpWebHttpDev = "https://imdev.appvendor.example"
    // Starts at the test value and changes only when the dev or test shortcut is tapped. Pressing
    // confirm alone therefore always writes the test PHP host.
    var phpHost = phpWebHttpTest

    val LearnWebHttpTest = "https://quickpage.appvendor.example/pages/test"
    val LearnWebHttpDev = "https://devnode.appvendor.example/quickPreview"

    val LearnHttpTest = "https://testnode.appvendor.example"
    val LearnHttpDev = "https://devnode.appvendor.example"

    override fun getLayoutResId(): Int {
        return R.layout.activity_setting_host
    }

    // Shows the stored values, so confirming without changes writes the same four values back.
    override fun initData() {
        tv_http_host.setText(AppBaseServiceClient.DBX_JAVA_BASE_URL)
        tv_web_host.setText(WebUrlConstant.getHybridWebUrl())
        tv_learn_web_host.setText(WebUrlConstant.getQuickWebBaseUrl())
        tv_learn_http_host.setText(LearnBaseServiceClient.NODE_BASE_URL)
    }

    override fun initView() {
        appHttp()
        appWeb()
        learnWeb()
        learnHttp()

        // Dev shortcut: sets all four texts and phpHost, then saves at once without waiting for
        // confirm.
        tv_dev.setOnClickListener {
            tv_http_host.setText(httpDev)
            tv_web_host.setText(webdev)
            phpHost = phpWebHttpDev

            tv_learn_web_host.setText(LearnWebHttpDev)
            tv_learn_http_host.setText(LearnHttpDev)
            goConfirm()
        }
        // Test shortcut: same as dev but with the test presets, and it also saves immediately.
        tv_test.setOnClickListener {
            tv_http_host.setText(httpTest)
            tv_web_host.setText(webTest)
            phpHost = phpWebHttpTest
            tv_learn_web_host.setText(LearnWebHttpTest)
            tv_learn_http_host.setText(LearnHttpTest)
            goConfirm()
        }
        cancel.setOnClickListener { finish() }
        confirm.setOnClickListener {
            goConfirm()
        }
    }

    // Button 0 sets the learn HTTP host to test and button 1 sets it to dev. Nothing is saved
    // until confirm.
    private fun learnHttp() {
        tv_learn_http_0.setOnClickListener {
            tv_learn_http_host.setText(LearnHttpTest)
        }
        tv_learn_http_1.setOnClickListener {
            tv_learn_http_host.setText(LearnHttpDev)
        }
    }

    private fun learnWeb() {
        tv_learn_web_0.setOnClickListener {
            tv_learn_web_host.setText(LearnWebHttpTest)
        }
        tv_learn_web_1.setOnClickListener {
            tv_learn_web_host.setText(LearnWebHttpDev)
        }
    }

    // Button index does not follow name order: 0 is test, 4 is dev, and 1 to 3 pick the three LAN
    // web hosts.
    private fun appWeb() {
        tv_web_0.setOnClickListener {
            tv_web_host.setText(webTest)
        }
        tv_web_1.setOnClickListener {
            tv_web_host.setText(web1)
        }
        tv_web_2.setOnClickListener {
            tv_web_host.setText(web2)
        }

        tv_web_3.setOnClickListener {
            tv_web_host.setText(web3)
        }
        tv_web_4.setOnClickListener {
            tv_web_host.setText(webdev)
        }
    }

    // Likewise 0 is test and 3 is dev, while 1, 2 and 4 pick http1, http2 and http4.
    private fun appHttp() {
        tv_http_0.setOnClickListener {
            tv_http_host.setText(httpTest)
        }
        tv_http_1.setOnClickListener {
            tv_http_host.setText(http1)
        }

        tv_http_2.setOnClickListener {
            tv_http_host.setText(http2)
        }
        tv_http_3.setOnClickListener {
            tv_http_host.setText(httpDev)
        }

        tv_http_4.setOnClickListener {
            tv_http_host.setText(http4)
        }
    }

    // Stores the entered hosts; they take effect after the app process restarts
    private fun goConfirm() {
        // Each host is read back from its text view, so whatever the view shows is stored as-is.
        AppBaseServiceClient.DBX_JAVA_BASE_URL = tv_http_host.text.toString()
        WebUrlConstant.setHybridWebUrl(tv_web_host.text.toString())
        WebUrlConstant.setBasePhpWebUrl(phpHost)
        WebUrlConstant.setQuickWebBaseUrl(tv_learn_web_host.text.toString())
        LearnBaseServiceClient.NODE_BASE_URL = tv_learn_http_host.text.toString()
        toast("请手动杀掉进程以便重新初始化APP")
    }
}
