/*
 * Settings center screen that only inflates its layout and leaves view and data setup empty;
 * callers open it with the companion invoke, as in SettingActivity(context).
 */
package com.selmebex.dingbaoxin.ui.setting.activity

import android.content.Context
import android.content.Intent

import com.selmebex.core.base.BaseActivity
import com.selmebex.dingbaoxin.R

/**
 *  @Description:设置中心
 */
class SettingActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_setting
    override fun initView() {

    }

    override fun initData() {
    }

    companion object {
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
