/*
 * Binds MenuData rows into the pop_menu_item layout, showing each title and optional icon and
 * colouring the label by the row's selected flag.
 */
package com.selmebex.dingbaoxin.event.history.view

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext

class PopItemAdapter(layoutResId: Int = R.layout.pop_menu_item) :
    BaseQuickAdapter<MenuData, BaseViewHolder>(layoutResId) {

    /**
     * Both colours are read once, when the adapter is constructed, from the application context.
     */
    private val selectedColor = appContext.resources.getColor(R.color.blue32B8EC)
    private val unSelectedColor = appContext.resources.getColor(R.color.white80tran)

    override fun convert(holder: BaseViewHolder, item: MenuData) {
        val icon = holder.getView<ImageView>(R.id.pop_menu_icon)
        val label = holder.getView<TextView>(R.id.pop_menu_label)

        // A null iconResId clears the ImageView.
        item.iconResId?.apply { icon.setImageResource(this) } ?: icon.setImageDrawable(null)
        // Both branches set a colour because a recycled holder would otherwise keep the previous
        // row's colour.
        if (item.selected) {
            label.setTextColor(selectedColor)
        } else {
            label.setTextColor(unSelectedColor)
        }
        label.text = item.title
    }
}
