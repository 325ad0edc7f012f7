/*
 * Binds alarm history items to rows inflated from the ItemDeviceAlarmHistoryBinding layout.
 * onCreateDataBinding creates each row's binding, and convert then fills it with the item and
 * AlarmListPresenter.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.selmebex.dingbaoxin.databinding.ItemDeviceAlarmHistoryBinding
import com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter

class DeviceHistoryBinder :
    QuickDataBindingItemBinder<DeviceHistoryAlarmResponseItem, ItemDeviceAlarmHistoryBinding>() {

    override fun convert(
        holder: BinderDataBindingHolder<ItemDeviceAlarmHistoryBinding>,
        data: DeviceHistoryAlarmResponseItem
    ) {
        holder.dataBinding.run {
            this.data = data
            presenter = AlarmListPresenter
            // Applies the new variables now, so a reused row does not briefly show the previous
            // item.
            executePendingBindings()
        }
    }

    /**
     * Passes false for attaching because the RecyclerView adds the row itself.
     */
    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemDeviceAlarmHistoryBinding = ItemDeviceAlarmHistoryBinding
        .inflate(layoutInflater, parent, false)
}
