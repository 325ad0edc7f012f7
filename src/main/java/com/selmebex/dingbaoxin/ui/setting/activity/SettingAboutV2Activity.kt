/*
 * Builds the "about" screen, which has a back button, a title, four rows that open web pages, an
 * update-check row and a version label. Every click handler first calls
 * AopClickUtil.isViewFastDoubleClick with a 1000 ms window and does nothing when that returns
 * true. Document rows go through openUrl, which passes the address through
 * WebUrlConstant.addUrlParams and opens WebViewActivity with the resulting address and a title.
 * The update row asks the injected UpgradeHelper for a version check.
 */
package com.selmebex.dingbaoxin.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selmebex.core.base.BaseActivity
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import org.koin.android.ext.android.inject

/**
 * v2版本的“关于鼎保信”页面
 */
class SettingAboutV2Activity : BaseActivity() {

    private val mUpgradeHelper: UpgradeHelper by inject()

    override fun getLayoutResId(): Int = R.layout.activity_setting_about_v2

    override fun initView() {
        // 初始化返回按钮
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            // The same filter guards each row below, so taps it reports as fast repeats within
            // 1000 ms are dropped instead of opening a page twice.
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                onBackPressed()
            }
        }

        // 设置标题
        (findViewById<TextView>(R.id.tv_titlebar_title)).text =  "关于鼎保信"

        // 用户协议
        findViewById<LinearLayout>(R.id.about_user_agreements).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                openUrl(WebUrlConstant.userAgreementUrl, getString(R.string.str_user_agreements))
            }
        }

        // 隐私政策
        findViewById<LinearLayout>(R.id.about_privacy_policy).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                openUrl(WebUrlConstant.privacyPolicyUrl, getString(R.string.str_privacy_agreements))
            }
        }

        // 免责声明
        findViewById<LinearLayout>(R.id.about_disclaimer).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                openUrl(WebUrlConstant.disclaimerUrl, getString(R.string.str_disclaimer))
            }
        }

        // 开源声明
        findViewById<LinearLayout>(R.id.licenses).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                // This title is a literal, while the other rows take their titles from string
                // resources.
                openUrl(WebUrlConstant.licensesUrl, "版权声明")
            }
        }

        // 检查新版本
        findViewById<LinearLayout>(R.id.about_check_update).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                // Runs the check with needNotice set to true each time a tap passes the filter.
                checkForUpgrade()
            }
        }

        // 长按测试：仅消费长按事件
        findViewById<LinearLayout>(R.id.test).setOnLongClickListener {
            // Returning true consumes the long press, so the view does no further long-press
            // handling and no click fires on release.
            true
        }



    }

    private fun showHostDialog() {
        SettingHostActivity(this)
    }

    /**
     * 打开网页
     *
     * @param url   url地址
     * @param title 标题
     */
    private fun openUrl(url: String, title: String = "", params: Bundle = Bundle()) {
        // WebViewActivity gets the output of addUrlParams rather than the url passed in.
        val realUrl = WebUrlConstant.addUrlParams(url)
        WebViewActivity(this, realUrl, title)
    }

    /**
     * 检查新版本
     */
    private fun checkForUpgrade() {
        mUpgradeHelper.checkAppVersion(needNotice = true)
    }

    override fun initData() {
        // 设置版本号
        findViewById<TextView>(R.id.tv_app_version).text =  "版本 2.0.1"
    }

    companion object {
        /**
         * Lets callers open the screen by writing SettingAboutV2Activity(context).
         */
        operator fun invoke(context: Context) {
            val intent = Intent(context, SettingAboutV2Activity::class.java)
            context.startActivity(intent)
        }
    }
}
