/*
 * Binds a grid of picked media made of an add slot, photos and videos, loading each real item as
 * an image with rounded corners from its local path. Each bind decides which overlay icons show.
 * It also routes taps on the photo and the delete icon to the adapter's child click listener. The
 * layout can be swapped through the constructor.
 */
package com.selmebex.dingbaoxin.ui.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.glide.ImageLoader
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.net.bean.PhotoVideoInfo

open class PhotoVideoAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_photo_video) :
    BaseQuickAdapter<PhotoVideoInfo, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: PhotoVideoInfo) {
        // 监听图片点击事件
        addChildClickViewIds(R.id.iv_photo, R.id.iv_delete)
        // The child ids are registered again on every bind before listeners are attached to this
        // holder, so both views respond to clicks whatever the item type.
        bindViewClickListener(holder, 0)
        val iv_photo = holder.getView<AppCompatImageView>(R.id.iv_photo)
        val iv_delete = holder.getView<AppCompatImageView>(R.id.iv_delete)
        val iv_icon_video = holder.getView<AppCompatImageView>(R.id.iv_icon_video)

        // 0：添加项，1：图片，2：视频
        when (item.type) {
            // The add slot shows a fixed drawable and no delete icon, so only real media can be
            // removed. A type outside 0 to 2 matches no branch and leaves the views as the
            // recycled holder last set them.
            0 -> {
                iv_photo.setImageResource(R.drawable.shape_add_photo)
                iv_delete.visibility = View.GONE
                iv_icon_video.visibility = View.GONE
            }
            1 -> {
                // 设置图片
                ImageLoader.loadRound(item.locationPath, iv_photo, 8)
                iv_delete.visibility = View.VISIBLE
                iv_icon_video.visibility = View.GONE
            }
            // Videos load through the same call as photos and differ only in showing the play
            // overlay.
            2 -> {
                // 设置视频缩略图
                ImageLoader.loadRound(item.locationPath, iv_photo, 8)
                iv_delete.visibility = View.VISIBLE
                iv_icon_video.visibility = View.VISIBLE
            }
        }
    }

}
