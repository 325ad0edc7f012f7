/*
 * Shows an AlarmListItem in a work-order row layout. The data type is the same one
 * AlarmListItemBinder uses, but the layout and presenter differ. One WorkOrderListPresenter is
 * created for each binder and shared by every row that binder fills.
 */
package com.selmebex.dingbaoxin.ui.fragments.daily.listitembinders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.selmebex.dingbaoxin.databinding.ItemListWorkOrderBinding
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.ui.presenter.WorkOrderListPresenter

class WorkOrderListItemBinder :
    QuickDataBindingItemBinder<AlarmListItem, ItemListWorkOrderBinding>() {

    /**
     * Created once for each binder instance, so every row bound here gets this same presenter
     * object.
     */
    private val presenter = WorkOrderListPresenter()

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemListWorkOrderBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderDataBindingHolder<ItemListWorkOrderBinding>, data: AlarmListItem) {
        holder.dataBinding.apply {
            alarmListItem = data
            // The qualified this is needed because inside apply a plain presenter would resolve to
            // the binding's own property and assign it to itself.
            presenter = this@WorkOrderListItemBinder.presenter
            executePendingBindings()
        }
    }

}
