/*
 * Binds YJYATask items into rows that show the title, floor, required time, actual finish time and
 * a confirm button. The button's label and background follow the task status, compared against
 * task_status_start and task_status_finish. Only tv_confirm is registered as a clickable child.
 */
package com.selmebex.dingbaoxin.eventv2.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.eventv2.model.YJYATask

class YJYATaskItemAdapter(layoutResId: Int = R.layout.item_yjya_task) :
    BaseQuickAdapter<YJYATask, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: YJYATask) {
        // tv_confirm is registered during binding, so the click listeners are bound again for this
        // holder afterwards.
        addChildClickViewIds(R.id.tv_confirm)
        bindViewClickListener(holder, 0)

        holder.getView<TextView>(com.selmebex.dbx.R.id.tv_title).text = item.title

        holder.getView<TextView>(R.id.tv_address).apply {
            // An empty or null floor hides this line.
            if (TextUtils.isEmpty(item.floor)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            text = "到达楼层:" + item.floor
        }

        holder.getView<TextView>(R.id.tv_time1).apply {
            // A time of 0 hides the required-time line.
            if (item.time != 0) {
                visibility = View.VISIBLE
                text = "要求时间：" + StringUtils.computingTimeToHMS(item.time)
            } else {
                visibility = View.GONE
            }
        }

        holder.getView<TextView>(R.id.tv_time2).apply {
            // Shown only for finished tasks (status 8) with a nonzero finish time. The colour is
            // red when finishTimeSecond exceeds time, otherwise green.
            if (item.status == 8 && item.finishTimeSecond != 0) {
                visibility = View.VISIBLE
                text = "实际时间：" + StringUtils.computingTimeToHMS(item.finishTimeSecond)
                // For example, time 300 with finishTimeSecond 360 gives red, while
                // finishTimeSecond 300 gives green, because an equal value counts as on time.
                setTextColor(
                    if (item.finishTimeSecond > item.time) {
                        this@YJYATaskItemAdapter.context.resources.getColor(R.color.red)
                    } else {
                        this@YJYATaskItemAdapter.context.resources.getColor(R.color.green)
                    }
                )
            } else {
                visibility = View.GONE
            }
        }

        holder.getView<TextView>(R.id.tv_confirm).apply {
            // Only the two status constants change the button here; any other status sets nothing.
            when (item.status) {
                task_status_start -> {
                    text = "完成"
                    setBackgroundResource(R.drawable.shape_event_list_red_btn_bg)
                }
                task_status_finish -> {
                    text = "已完成"
                    setBackgroundResource(R.drawable.shape_yjya_task_finish)
                }
            }
        }
    }
}
