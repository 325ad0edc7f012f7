package com.selmebex.dingbaoxin.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads [url] with rounded corners of [radius] px, showing [placeholder] until then and on error. */
@BindingAdapter("imageUrl", "radius", "placeholder")
fun showImageWithGlide(imageView: ImageView, url: String?, radius: Int, placeholder: Drawable?) {
    var request = Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder)
    if (radius > 0) request = request.transform(RoundedCorners(radius))
    request.into(imageView)
}
