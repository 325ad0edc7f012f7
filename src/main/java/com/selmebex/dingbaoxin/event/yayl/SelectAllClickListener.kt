/*
 * Flips the activity's selectAll flag, copies the new value to every item in data, then notifies
 * devicesAdapter so the list redraws each item's selection.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.event.xj.EventSelectItem

internal class SelectAllClickListener(
        private val activity: YAYLDialogActivity,
        private val data: List<EventSelectItem>
) : View.OnClickListener {

    override fun onClick(it: View) {
        // 防止快速重复点击.
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        activity.selectAll = !activity.selectAll
        data.forEach { item -> item.selected = activity.selectAll }
        activity.devicesAdapter.notifyDataSetChanged()
    }

}
