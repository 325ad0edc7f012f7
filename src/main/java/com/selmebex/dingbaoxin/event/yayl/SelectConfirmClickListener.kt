/*
 * Collects the selected devicesAdapter items into an id list, a title and a numbered task
 * description, all stored on the activity, then moves the viewpager to page 1. With nothing
 * selected, it only shows notice as a toast.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.event.xj.YAYLTaskInfoSelectedItem

internal class SelectConfirmClickListener(
        private val activity: YAYLDialogActivity,
        private val notice: String
) : View.OnClickListener {

    override fun onClick(it: View) {
        // 防止快速重复点击.
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        var result = ""

        val ids = StringBuilder()
        val selectedItemDescStrBuffer = StringBuilder()
        var index = 0
        var count = 0
        // index counts every selected item, while count numbers only YAYLTaskInfoSelectedItem
        // entries. This keeps the lines numbered 1、2、… even when other item types are mixed in.
        activity.devicesAdapter.data.forEach {
            if (it.selected) {
                ids.append(it.id)
                ids.append(",")
                if (it is YAYLTaskInfoSelectedItem) {
                    selectedItemDescStrBuffer.append("${++count}、任务名称：${it.desc}，")
                    if (StringUtils.isNotEmpty(it.deviceName)) {
                        selectedItemDescStrBuffer.append("操作设备：${it.deviceName}，")
                    }
                    if (StringUtils.isNotEmpty(it.floorName)) {
                        selectedItemDescStrBuffer.append("任务楼层：${it.floorName}；")
                    }
                    selectedItemDescStrBuffer.append("\n")
                }
                if (index == 0) {
                    result = it.desc
                }
                index++
            }
        }


        // A single selected item uses its desc as the title, and several use the first desc plus
        // 等, e.g. "A等". With none selected, selectedItemTitle is left unchanged.
        if (index == 1) {
            activity.selectedItemTitle = result
        } else if (index > 1) {
            activity.selectedItemTitle = "$result" + "等"
        }

        if (ids.isEmpty()) {
            activity.toast(notice, false)
        } else {
            // Trailing separators are cut: ids 3 and 5 become "3,5", and the description loses its
            // final newline.
            activity.selectedItemStr = ids.substring(0, ids.length - 1)
            activity.selectedItemDescStr = if (selectedItemDescStrBuffer.isNotEmpty()) {
                selectedItemDescStrBuffer.substring(0, selectedItemDescStrBuffer.length - 1)
            } else ""
            activity.de_title.setText(activity.selectedItemTitle)
            activity.viewpager.currentItem = 1
        }
    }

}
