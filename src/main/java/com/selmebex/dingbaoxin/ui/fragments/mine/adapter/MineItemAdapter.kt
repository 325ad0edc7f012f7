/*
 * Binds MineItem rows for a BaseQuickAdapter list in which each row holds both a normal item
 * layout and an empty separator layout, and convert shows one and hides the other. An item whose
 * action equals the empty key becomes a spacer, and every other item gets its icon, name, count
 * badge and optional subtext.
 */
package com.selmebex.dingbaoxin.ui.fragments.mine.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.ui.fragments.mine.data.MineItem
import com.selmebex.dingbaoxin.ui.fragments.mine.data.empty

open class MineItemAdapter(layoutResId: Int = R.layout.item_mine_list) :
    BaseQuickAdapter<MineItem, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MineItem) {
        val itemLayout = holder.getView<View>(R.id.item_layout)
        val emptyLayout = holder.getView<View>(R.id.fl_empty_line)
        val subtext = holder.getView<TextView>(R.id.tv_sub_text)
        // Visibility and text are set explicitly on each bind because BaseViewHolder views are
        // reused across rows and would otherwise keep an earlier row's state.
        if (item.action != empty){
            itemLayout.setVisibility(View.VISIBLE)
            emptyLayout.setVisibility(View.GONE)
            val image = holder.getView<AppCompatImageView>(R.id.iv_mine_item_icon)
            val title = holder.getView<TextView>(R.id.iv_mine_item_title)
            val dot = holder.getView<TextView>(R.id.iv_mine_item_dot)
            image.setImageResource(item.imageRes)
            title.text = item.name
            // A zero count uses INVISIBLE rather than GONE, so the badge keeps its space in the
            // layout.
            if (item.redDot == 0) {
                dot.visibility = View.INVISIBLE
            } else {
                dot.visibility = View.VISIBLE
                dot.text = item.redDot.toString()
            }
            // Only the about entry shows version text, and every other row clears it.
            if (item.action == MineItem.MineAbout.action){
                subtext.text = "版本:2.0.1"
            } else {
                subtext.text = ""
            }
        }else{
            itemLayout.setVisibility(View.GONE)
            emptyLayout.setVisibility(View.VISIBLE)
        }

    }


}
