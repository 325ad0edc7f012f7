/*
 * Shows a numbered grid of photo slots: type 0 is an add-image button, and type 1 is an uploaded
 * image with a delete button. Clicks on the photo and delete icons are routed through the
 * adapter's child-click listener.
 */
package com.selmebex.learntiktok.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.glide.ImageLoader
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.adapter.model.PhotoInfo

open class PhotoAdapter(
    layoutResId: Int = R.layout.item_photo_with_index,
) : BaseQuickAdapter<PhotoInfo, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: PhotoInfo) {
        // This runs on every bind, but the ids are kept in a set, so repeats add nothing.
        addChildClickViewIds(
            R.id.iv_photo,
            R.id.iv_delete
        )
        bindViewClickListener(holder, 0)

        val mIvPhoto = holder.getView<AppCompatImageView>(R.id.iv_photo)
        val mIvDelete = holder.getView<AppCompatImageView>(R.id.iv_delete)
        val mTvIndex = holder.getView<TextView>(R.id.tv_index)
        // An index of 3 displays as "3、".
        mTvIndex.text = "${item.index}、"

        when (item.type) {
            0 -> {
                // 添加按键
                mIvPhoto.setImageResource(R.mipmap.icon_learn_image_upload)
                mIvDelete.visibility = View.GONE
            }
            1 -> {
                // 显示删除按钮
                ImageLoader.loadRound(
                    item.url, mIvPhoto, 8,
                    mIvPhoto.context.resources.getDrawable(R.drawable.placeholder_white_radius)
                )
                mIvDelete.visibility = View.VISIBLE
            }
        }


    }
}
