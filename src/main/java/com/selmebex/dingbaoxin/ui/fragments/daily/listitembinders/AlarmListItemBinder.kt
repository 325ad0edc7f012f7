/*
 * Shows one AlarmListItem in a RecyclerView row. The row's binding is inflated once for each view
 * holder, and convert refills that binding with the item and the alarm presenter each time the
 * holder is reused.
 */
package com.selmebex.dingbaoxin.ui.fragments.daily.listitembinders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.selmebex.dingbaoxin.databinding.ItemListAlarmBinding
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter

class AlarmListItemBinder :
    QuickDataBindingItemBinder<AlarmListItem, ItemListAlarmBinding>() {

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemListAlarmBinding.inflate(layoutInflater, parent, false)

    override fun convert(
        holder: BinderDataBindingHolder<ItemListAlarmBinding>,
        data: AlarmListItem
    ) {
        holder.dataBinding.apply {
            alarmListItem = data
            presenter = AlarmListPresenter
            // Applies the new values right away instead of on the next frame, so a recycled row
            // never shows the previous item's data.
            executePendingBindings()
        }
    }
}
