/*
 * Checks the typed description, then passes it, the checked reason numbers and the seek bar
 * position to the activity's yaylToWorkOrder. An empty description only shows a toast.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.view.View
import android.widget.SeekBar
import com.selmebex.dingbaoxin.aop.AopClickUtil

/**
 * 点击生成工单.
 * */
internal class CreateWorkOrderClickListener(
        private val activity: YAYLDialogActivity,
        private val seekBar: SeekBar?
) : View.OnClickListener {

    override fun onClick(it: View) {
        // 防止快速重复点击.
        if (AopClickUtil.isViewFastDoubleClick(it, 1000L)) return
        val content = activity.de_title.text.toString().trim()
        if (content.isEmpty()) {
            activity.toast("请填写位置及描述")
        } else {
            val reasonStrBuffer = StringBuffer()
            // Each checkbox index must match its index in workOrderReasonNumberList. Null or
            // unchecked boxes add nothing.
            activity.checkboxList.forEachIndexed { index, v ->
                if (v != null && v.isChecked) {
                    reasonStrBuffer.append(activity.workOrderReasonNumberList[index].toInt())
                    reasonStrBuffer.append(",")
                }
            }
            // Nothing is sent if seekBar is null. Progress 0 sends 3 and progress 2 sends 1. The
            // trailing comma is cut, so reason numbers 4 and 7 give "4,7".
            seekBar?.progress?.let { progress ->
                activity.yaylToWorkOrder(
                        content,
                        3 - progress,
                        if (reasonStrBuffer.isNotEmpty()) {
                            reasonStrBuffer.substring(0, reasonStrBuffer.length - 1)
                        } else ""
                )
            }
        }
    }

}
