/*
 * Keeps a single selection in the YAYL list: the clicked item becomes the only selected one, the
 * adapter is redrawn, and the activity records the item and refreshes its title.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmebex.dingbaoxin.event.xj.EventSelectItemAdapter
import com.selmebex.dingbaoxin.event.xj.YAYLInfoSelectedItem

internal class YAYLItemClickListener(
    val itemAdapter: EventSelectItemAdapter,
    val activity: AlarmDialogActivity,
    private val list: List<YAYLInfoSelectedItem>
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clearing every flag first leaves exactly one item selected.
        list.forEach {
            it.selected = false
        }

        list[position].selected = true
        itemAdapter.notifyDataSetChanged()
        activity.selectedYAYLItemInfoSelected = list[position]
        activity.setYAYLTitle()
    }
}
