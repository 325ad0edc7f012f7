/*
 * Shows one image by URL in a full-screen ImageView built in code. The URL and the title travel as
 * intent extras written by actionStart and read in onCreate.
 */
package com.selmebex.dingbaoxin.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selmebex.core.base.RootActivity

/**
 * 大图预览：全屏显示网页里打开的图片，点击关闭
 */
class BigImageDisplayActivity : RootActivity() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun actionStart(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, BigImageDisplayActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this).apply {
            setBackgroundColor(Color.BLACK)
            // FIT_CENTER shows the whole image at its aspect ratio, with the black background
            // filling the rest.
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finish() }
        }
        setContentView(imageView)
        // A missing title extra becomes an empty activity title.
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // A missing URL extra is passed to Glide as an empty string rather than null.
        Glide.with(this).load(intent.getStringExtra(EXTRA_URL) ?: "").into(imageView)
    }
}
