/*
 * Binds each AlarmHandler item to an ItemHistoryBinding row: onCreateDataBinding inflates the row,
 * then convert pushes the item, two presenters and a nested adapter for its photo and video URLs
 * into the binding and flushes it. The PhotoVideoPrePresenter is created once and shared by every
 * row the binder draws, while the nested adapter is rebuilt on each bind.
 */
package com.selmebex.dingbaoxin.event.alarm.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.selmebex.dingbaoxin.databinding.ItemHistoryBinding
import com.selmebex.dingbaoxin.net.response.AlarmHandler
import com.selmebex.dingbaoxin.ui.adapters.PhotoVideoUrlAdapter
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter
import com.selmebex.dingbaoxin.ui.presenter.PhotoVideoPrePresenter

/**
 * <pre>
 *     desc  : 预警列表展示 Adapter
 * </pre>
 */
class AlarmHistoryItemBinder : QuickDataBindingItemBinder<AlarmHandler, ItemHistoryBinding>() {
    /**
     * Built on first access in convert, so context is read only once rows are being bound.
     */
    private val photoVideoPrePresenter by lazy { PhotoVideoPrePresenter(context) }
    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemHistoryBinding {
        // Not attached here, since the RecyclerView adds the row itself.
        return ItemHistoryBinding.inflate(layoutInflater, parent, false)
    }
    override fun convert(
        holder: QuickDataBindingItemBinder.BinderDataBindingHolder<ItemHistoryBinding>,
        data: AlarmHandler
    ) {
        val dataBinding = holder.dataBinding
        dataBinding.setData(data)
        dataBinding.setPrepresenter(photoVideoPrePresenter)
        dataBinding.setAlarmlistpresenter(AlarmListPresenter)
        // A fresh adapter per bind keeps a recycled row from showing the previous item's URLs;
        // with no URLs it stays empty and the list is hidden.
        val photoVideoUrlAdapter = PhotoVideoUrlAdapter()
        if (data.photoVideoUrls.isNotEmpty()) {
            photoVideoUrlAdapter.setList(data.photoVideoUrls)
            dataBinding.rvPhotoVideo.visibility = View.VISIBLE
        } else dataBinding.rvPhotoVideo.visibility = View.GONE
        dataBinding.setAdapter(photoVideoUrlAdapter)
        // Applies the bindings immediately so a reused row does not briefly show old data.
        dataBinding.executePendingBindings()
    }
}
