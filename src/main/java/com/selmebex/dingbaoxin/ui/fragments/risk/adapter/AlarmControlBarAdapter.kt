/*
 * Binds each AlarmControlBarItem into an item_control row through data binding and gives every row
 * the same presenter, so the layout's bindings can call back into it. BaseQuickAdapter creates the
 * rows and calls convert for each bound position.
 */
package com.selmebex.dingbaoxin.ui.fragments.risk.adapter

import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selmebex.core.utils.DensityUtil
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.databinding.ItemControlBinding
import com.selmebex.dingbaoxin.net.bean.AlarmControlBarItem
import com.selmebex.dingbaoxin.ui.presenter.AlarmControlBarPresenter

class AlarmControlBarAdapter(
    @LayoutRes layoutRes: Int = R.layout.item_control,
    private val alarmControlBarPresenter: AlarmControlBarPresenter
) : BaseQuickAdapter<AlarmControlBarItem, BaseDataBindingHolder<ItemControlBinding>>(layoutRes) {
    val padding = DensityUtil.dip2pxY(10f)

    override fun convert(
        holder: BaseDataBindingHolder<ItemControlBinding>,
        item: AlarmControlBarItem
    ) {
        // When dataBinding is null the row is left unbound. executePendingBindings applies the new
        // values immediately, so a recycled row does not briefly show its previous item.
        holder.dataBinding?.also {
            it.alarmInfo = item
            it.presenter = alarmControlBarPresenter
            it.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: BaseDataBindingHolder<ItemControlBinding>, position: Int) {
        val tvItem = holder.getView<TextView>(R.id.tv_item)

        // Delegates to the base adapter, which in turn calls convert for this position.
        super.onBindViewHolder(holder, position)
    }
}
