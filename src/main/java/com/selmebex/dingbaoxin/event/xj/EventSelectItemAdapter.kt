/*
 * Binds each select item to a row that shows its desc as the title and a checkbox mirroring its
 * selected flag, with the title blue when selected and gray otherwise; the layout defaults to the
 * device-select row but can be replaced.
 */
package com.selmebex.dingbaoxin.event.xj

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.dingbaoxin.R

open class EventSelectItemAdapter(layoutResId: Int = R.layout.item_select_devices) :
    BaseQuickAdapter<EventSelectItem, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: EventSelectItem) {
        holder.apply {
            val tvTitle = getView<TextView>(com.selmebex.dbx.R.id.tv_title)
            val ivSelect = getView<CheckBox>(R.id.tv_selected)

            tvTitle.text = item.desc
            tvTitle.setTextColor(
                context.resources.getColor(if (item.selected) R.color.blue32B8EC else R.color.gray888888)
            )
            // Set on every bind, so a recycled row never keeps the previous item's check state.
            ivSelect.isChecked = item.selected
        }
    }
}
