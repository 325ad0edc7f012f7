/*
 * Shows a read-only list of media given as strings, loading each with a placeholder and marking
 * videos with an overlay icon. Unlike the picker adapter it has no add slot and no delete icon.
 */
package com.selmebex.dingbaoxin.ui.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lcw.library.imagepicker.utils.MediaFileUtil
import com.selmebex.core.glide.ImageLoader
import com.selmebex.dingbaoxin.R

open class PhotoVideoUrlAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_photo_video) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val iv_photo = holder.getView<AppCompatImageView>(R.id.iv_photo)
        val iv_icon_video = holder.getView<AppCompatImageView>(R.id.iv_icon_video)
        // Both branches load the same string. The file type check decides only whether the video
        // icon shows.
        if (MediaFileUtil.isVideoFileType(item)) {
            ImageLoader.loadWithPlaceHolder(item, iv_photo)
            iv_icon_video.visibility = View.VISIBLE
        } else {
            ImageLoader.loadWithPlaceHolder(item, iv_photo)
            iv_icon_video.visibility = View.GONE
        }
    }
}
