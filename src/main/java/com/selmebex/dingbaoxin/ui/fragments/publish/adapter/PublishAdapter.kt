/*
 * Binds each PublishItem to one row of a BaseQuickAdapter list, inflating item_publish unless
 * another layout id is passed; convert looks up the row's icon and title views and fills them from
 * the item's drawable id and name, ignoring jumpUrl.
 */
package com.selmebex.dingbaoxin.ui.fragments.publish.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.fragments.publish.data.PublishItem

class PublishAdapter(
    layoutResId: Int = R.layout.item_publish
) : BaseQuickAdapter<PublishItem, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: PublishItem) {
        val imageView = holder.getView<AppCompatImageView>(R.id.iv_icon)
        val titleView = holder.getView<TextView>(com.selmebex.dbx.R.id.tv_title)
        imageView.setImageResource(item.imageRes)
        titleView.text = item.name
    }

}
