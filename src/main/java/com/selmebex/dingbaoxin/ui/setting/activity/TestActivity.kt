/*
 * Test screen that opens a typed URL in WebViewActivity when the button is tapped, or shows a
 * toast asking for one if the field is empty.
 */
package com.selmebex.dingbaoxin.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText

import com.selmebex.core.base.BaseActivity
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity

class TestActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_test

    override fun initView() {
        val text = findViewById<EditText>(R.id.et)
        findViewById<Button>(R.id.go).setOnClickListener {
            val url = text.text.toString()
            // Only an empty string is rejected; text such as spaces is passed to the web view
            // unchanged.
            if (url.isNotEmpty()) {
                WebViewActivity(
                    this,
                    url = url
                )

                // Leaves the listener so the missing-URL toast below is not shown.
                return@setOnClickListener
            }

            toast("您没有输入url")
        }
    }

    override fun initData() {
    }

    companion object {
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    }

}
