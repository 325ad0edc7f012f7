/*
 * Adapts Glide to the picker library's ImageLoader interface. Grid thumbnails use one shared
 * option set with a placeholder, and previews load with Glide's defaults.
 */
package com.selmebex.dingbaoxin.imagepicker.loader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lcw.library.imagepicker.utils.ImageLoader
import com.selmebex.dingbaoxin.imagepicker.R

/**
 * 图片选择器的图片加载：列表缩略图居中裁剪，预览图原样显示
 */
class GlideLoader : ImageLoader {

    /**
     * Built once per loader and reused for every thumbnail; the same drawable shows while loading
     * and again if the load fails.
     */
    private val thumbOptions = RequestOptions().centerCrop()
        .placeholder(R.drawable.picker_image_placeholder)
        .error(R.drawable.picker_image_placeholder)

    override fun loadImage(imageView: ImageView, imagePath: String) {
        Glide.with(imageView.context).load(imagePath).apply(thumbOptions).into(imageView)
    }

    override fun loadPreImage(imageView: ImageView, imagePath: String) {
        Glide.with(imageView.context).load(imagePath).into(imageView)
    }

    /**
     * Has no body, so a call from the picker frees nothing here.
     */
    override fun clearMemoryCache() {
    }
}
