package com.selmebex.dingbaoxin.ui.setting.activity

import android.content.Context
import android.content.Intent
import com.selmebex.core.base.BaseActivity
import com.selmebex.dingbaoxin.R

class MineActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_mine

    override fun initData() {

    }

    override fun initView() {

    }

    companion object {
        /**
         * Lets callers write MineActivity(context) to open this screen; no extras are put on the
         * intent.
         */
        operator fun invoke(context: Context) {
            val intent = Intent(context, MineActivity::class.java)
            context.startActivity(intent)
        }
    }
}
