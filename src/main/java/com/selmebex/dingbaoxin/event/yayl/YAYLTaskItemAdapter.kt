/*
 * Binds drill tasks into list rows, showing subtitle and required and actual times, and choosing
 * the action button's label and enabled or disabled background. The button state comes from the
 * task's own action code, missionComplete and linkage, and from YAYLToImManager's shared
 * mStatusToUser, which is the same for every row, so a status change only shows once the list is
 * rebound. The constants jiejing and daowei give the action codes.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.manager.YAYLToImManager
import com.selmebex.dingbaoxin.manager.YAYLToImManager.Companion.mStatusToUser

open class YAYLTaskItemAdapter(
    layoutResId: Int = R.layout.item_yayl_task,
    val mYAYLToImManager: YAYLToImManager
): BaseQuickAdapter<YAYLTaskInfoBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: YAYLTaskInfoBean) {
        // Registers tv_confirm as a child click view and attaches this holder's click listeners,
        // so a button tap reaches the adapter's child-click listener; this runs on every bind.
        addChildClickViewIds(R.id.tv_confirm)
        bindViewClickListener(holder,0)
        (holder.getView(com.selmebex.dbx.R.id.tv_title) as TextView).text = item.title
        val tvAddress = holder.getView<TextView>(R.id.tv_address)
        // Rows are recycled, so each branch sets visibility explicitly rather than relying on the
        // previous item's state.
        if (TextUtils.isEmpty(item.subTitle)) {
            tvAddress.visibility = View.GONE
        } else {
            tvAddress.visibility = View.VISIBLE
        }
        tvAddress.text = item.subTitle
        val tvRequireTime = holder.getView<TextView>(R.id.tv_time1)
        if(item.missionTime != 0) {
            tvRequireTime.visibility = View.VISIBLE
            tvRequireTime.text = "要求时间：" + StringUtils.computingTimeToHMS(item.missionTime)
        } else {
            tvRequireTime.visibility = View.GONE
        }
        val tvActualTime = holder.getView<TextView>(R.id.tv_time2)
        if(item.missionFinishTime != 0) {
            tvActualTime.visibility = View.VISIBLE
            tvActualTime.text = "实际时间：" + StringUtils.computingTimeToHMS(item.missionFinishTime)
            // Late is red, while on time or early is green: a required time of 300 with an actual
            // of 320 gives red, and an actual of 300 gives green; a zero required time makes any
            // actual time red.
            tvActualTime.setTextColor(
                if((item.missionFinishTime) > (item.missionTime))
                    context.resources.getColor(R.color.red)
                else
                    context.resources.getColor(R.color.green)
            )
        } else {
            tvActualTime.visibility = View.GONE
        }
        // 任务操作按钮
        val tvConfirm = holder.getView<TextView>(R.id.tv_confirm)
        // Any action other than the two codes, including the empty default, takes the completion
        // branch.
        when (item.action) {
            jiejing -> {
                when {
                    // mStatusToUser works as a ladder: 0 means not yet alerted, 1 alerted, and 2
                    // or more arrived. With status 1, this row shows a disabled 已接警, the daowei
                    // row an enabled 到位, and completion rows a disabled 未到位.
                    mStatusToUser >= 1 -> {
                        tvConfirm.text = "已接警"
                        tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_disable)
                    }
                    else -> {
                        tvConfirm.text = "接警"
                        tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_enable)
                    }
                }
            }
            daowei -> {   // 到位
                when {
                    mStatusToUser >= 2 -> {
                        tvConfirm.text = "已到位"
                        tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_disable)
                    }
                    mStatusToUser == 0 -> {
                        tvConfirm.text = "未接警"
                        tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_disable)
                    }
                    else -> {
                        tvConfirm.text = "到位"
                        tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_enable)
                    }
                }
            }
            else -> {    // 完成
                when {
                    mStatusToUser >= 2 -> {
                        when {
                            // A missionComplete of 3 or more takes priority over linkage, so a
                            // finished linked task still shows 已完成.
                            item.missionComplete >= 3 -> { // 已完成
                                tvConfirm.text = "已完成"
                                tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_disable)
                            }
                            item.linkage == "1" -> { // 主机联动
                                tvConfirm.text = "主机联动"
                                tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_enable)
                            } else -> {
                            tvConfirm.text = "完成"
                            tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_enable)
                            }
                        }
                    }
                    else -> {
                        // Only statuses 0 and 1 reach here, hence the two labels.
                        tvConfirm.text = if(mStatusToUser == 0) {
                            "未接警"
                        } else {
                            "未到位"
                        }
                        tvConfirm.setBackgroundResource(R.drawable.shape_login_button_bg_disable)
                    }
                }
            }
        }
    }
}

const val jiejing = "1"
const val daowei = "2"
