/*
 * Settings home screen. Three rows navigate to the safe center, notification and about screens
 * through navigation actions. Back is passed to the activity, and logout calls
 * LoginAndLogoutManager.doLogout. Each click first goes through the fast double click check in
 * AopClickUtil.
 */
package com.selmebex.dingbaoxin.ui.setting.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.selmebex.core.base.BaseFragment
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.manager.LoginAndLogoutManager

/**
 * 设置中心首页：安全中心、新消息通知、关于，和退出登录
 */
class SettingHomeFragment : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_setting_home

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_titlebar_title).text = "设置中心"
        requireView().findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                // Back goes to the activity's onBackPressed instead of popping the navigation
                // graph, so the hosting activity decides what happens.
                activity?.onBackPressed()
            }
        }
        navigateOnClick(R.id.setting_safe_center, R.id.action_settingHomeFragment_to_settingSafeCenterFragment)
        navigateOnClick(R.id.setting_notification, R.id.action_settingHomeFragment_to_settingNotificationFragment)
        navigateOnClick(R.id.setting_about, R.id.action_settingHomeFragment_to_settingAboutFragment)
        // 退出登录：清除登录信息、登出IM、停止定位和mqtt，回到登录页
        requireView().findViewById<View>(R.id.btn_logout).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                LoginAndLogoutManager.doLogout()
            }
        }
    }

    /**
     * Shared helper that gives each row the same double click guard before navigate; the action
     * ids passed in all start from settingHomeFragment.
     */
    private fun navigateOnClick(viewId: Int, actionId: Int) {
        requireView().findViewById<View>(viewId).setOnClickListener {
            if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                Navigation.findNavController(it).navigate(actionId)
            }
        }
    }

    /**
     * Nothing to load; the screen's content is fixed.
     */
    override fun initData() {
    }
}
