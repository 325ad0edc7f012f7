/*
 * Glide helpers that load a URL into an ImageView in three ways: with a placeholder,
 * center-cropped with rounded corners, or with no transformation. Glide.with(iv) ties each request
 * to the view.
 */
package com.selmebex.core.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.selmebex.core.utils.DensityUtil
import com.selmebex.dingbaoxin.R

object ImageLoader {

    fun loadWithPlaceHolder(url: String, iv: ImageView, @DrawableRes placeholder: Int = R.drawable.core_image_placeholder) {
        // The same drawable shows while loading and again if loading fails.
        Glide.with(iv).load(url).placeholder(placeholder).error(placeholder).into(iv)
    }

    /** 圆角图片，radius 单位 dp */
    fun loadRound(url: String, iv: ImageView, radius: Int, placeholder: Drawable? = null) {
        // CenterCrop runs first, so the corners are rounded on the cropped image. A radius of 8 at
        // density 3 gives 24 px.
        Glide.with(iv).load(url)
            .transform(CenterCrop(), RoundedCorners(DensityUtil.dip2px(iv.context, radius.toFloat())))
            .placeholder(placeholder).into(iv)
    }

    /** 原图，不缩放裁剪 */
    fun loadOriginalImage(url: String, iv: ImageView) {
        Glide.with(iv).load(url).dontTransform().into(iv)
    }
}
