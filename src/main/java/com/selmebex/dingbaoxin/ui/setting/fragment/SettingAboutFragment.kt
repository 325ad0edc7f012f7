/*
 * Builds the About settings screen from fragment_setting_about. initView wires a back button, four
 * rows that open web pages, an update-check row and a long-press row, and initData fills in the
 * version label. Every click handler acts only when AopClickUtil.isViewFastDoubleClick(view, 1000)
 * returns false. Three rows navigate to the AliBrowser destination with AliBrowserFragmentArgs,
 * while the licenses row navigates to the web view destination with WebViewFragmentArgs. Both init
 * methods call requireView, so they must run after the layout has been inflated, or they throw.
 */
package com.selmebex.dingbaoxin.ui.setting.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.navigation.Navigation

import com.selmebex.core.base.BaseFragment
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.ui.fragments.AliBrowserFragmentArgs
import com.selmebex.dingbaoxin.ui.setting.activity.SettingHostActivity
import com.selmebex.dingbaoxin.upgrade.UpgradeHelper
import com.selmebex.dingbaoxin.web.WebUrlConstant
import com.selmebex.dingbaoxin.web.custom.ui.WebViewFragmentArgs

import org.koin.android.ext.android.inject

class SettingAboutFragment : BaseFragment() {

    /**
     * Koin resolves the helper lazily, on the first access in checkForUpgrade.
     */
    private val mUpgradeHelper: UpgradeHelper by inject()

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.btn_back)
            .setOnClickListener { view: View ->
                if (!AopClickUtil.isViewFastDoubleClick(
                        view,
                        1000
                    )
                ) {
                    // The safe call makes a tap that lands after the fragment has left its
                    // activity do nothing.
                    activity?.onBackPressed()
                }
            }

        val toolbarTitle = requireView().findViewById<TextView>(R.id.tv_titlebar_title)
        toolbarTitle.text = "关于鼎保信"

        // 用户协议
        requireView().findViewById<LinearLayout>(R.id.about_user_agreements)
            .setOnClickListener { view: View ->
                if (!AopClickUtil.isViewFastDoubleClick(
                        view,
                        1000
                    )
                ) {
                    // The title, URL and title-bar flag are packed into a bundle, which the
                    // navigate call hands to the browser destination as its arguments. The next
                    // two rows repeat this with their own title and URL.
                    val builder = AliBrowserFragmentArgs.Builder()
                    builder.setTitle(getString(R.string.str_user_agreements))
                    builder.setUrl(WebUrlConstant.getUserAgreementUrl())
                    builder.setShowTitleBar(true)
                    val bundle = builder.build().toBundle()
                    // The controller is looked up from the clicked view's hierarchy, so this needs
                    // the fragment to be hosted inside a NavHost.
                    Navigation.findNavController(view)
                        .navigate(R.id.action_settingAboutFragment_to_aliBrowserFragment, bundle)
                }
            }

        // 隐私政策
        requireView().findViewById<LinearLayout>(R.id.about_privacy_policy)
            .setOnClickListener { view: View ->
                if (!AopClickUtil.isViewFastDoubleClick(
                        view,
                        1000
                    )
                ) {
                    val builder = AliBrowserFragmentArgs.Builder()
                    builder.setTitle(getString(R.string.str_privacy_agreements))
                    builder.setUrl(WebUrlConstant.getPrivacyPolicyUrl())
                    builder.setShowTitleBar(true)
                    val bundle = builder.build().toBundle()
                    Navigation.findNavController(view)
                        .navigate(R.id.action_settingAboutFragment_to_aliBrowserFragment, bundle)
                }
            }

        // 免责声明
        requireView().findViewById<LinearLayout>(R.id.about_disclaimer)
            .setOnClickListener { view: View ->
                if (!AopClickUtil.isViewFastDoubleClick(
                        view,
                        1000
                    )
                ) {
                    val builder = AliBrowserFragmentArgs.Builder()
                    builder.setTitle(getString(R.string.str_disclaimer))
                    builder.setUrl(WebUrlConstant.getDisclaimerUrl())
                    builder.setShowTitleBar(true)
                    val bundle = builder.build().toBundle()
                    Navigation.findNavController(view)
                        .navigate(R.id.action_settingAboutFragment_to_aliBrowserFragment, bundle)
                }
            }

        // 版权声明
        requireView().findViewById<LinearLayout>(R.id.licenses)
            .setOnClickListener { view: View ->
                if (!AopClickUtil.isViewFastDoubleClick(
                        view,
                        1000
                    )
                ) {
                    // Unlike the three rows above, this row uses WebViewFragmentArgs and the
                    // webViewFragment action. Its title is a literal rather than a string
                    // resource.
                    val builder = WebViewFragmentArgs.Builder()
                    builder.setTitle("版权声明")
                    builder.setUrl(WebUrlConstant.getLicensesUrl())
                    builder.setShowTitleBar(true)
                    val bundle = builder.build().toBundle()
                    Navigation.findNavController(view)
                        .navigate(R.id.action_settingAboutFragment_to_webViewFragment, bundle)
                }
            }

        // 检查新版本
        requireView().findViewById<LinearLayout>(R.id.about_check_update)
            .setOnClickListener { view: View ->
                if (!AopClickUtil.isViewFastDoubleClick(
                        view,
                        1000
                    )
                ) {
                    // The upgrade check is skipped when the fragment has no host activity.
                    if (activity != null) {
                        this.checkForUpgrade()
                    }
                }
            }

        // 测试
        requireView().findViewById<LinearLayout>(R.id.test).setOnLongClickListener {
            // Returning true consumes the long press, so no default long-click handling follows.
            true
        }
    }

    internal fun checkForUpgrade() {
        // This is reached from the update row's click listener, with needNotice passed as true.
        // What that flag changes is handled inside UpgradeHelper.
        mUpgradeHelper.checkAppVersion(needNotice = true)
    }

    private fun showHostDialog() {
        // context is null once the fragment is detached, so the activity launch is skipped in that
        // case.
        context?.let {
            SettingHostActivity.invoke(it)
        }
    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.tv_app_version).apply {
            // The label shows a fixed string; it is not read from the package info, so it must be
            // edited by hand when the version changes.
            text = "版本 2.0.1"
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_setting_about
    }
}
