/*
 * Shows AlarmReasonBean entries as checkbox rows, where both the icon and the name colour follow
 * each bean's selected flag. The flag is read only in convert, so a change in selection appears
 * only after that row is bound again.
 */
package com.selmebex.dingbaoxin.eventv2.adapter

import android.widget.TextView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.base.getColorCompat
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.appContext

class AlarmReasonAdapter(
    layoutResId: Int = R.layout.item_alarm_reason
) : BaseQuickAdapter<AlarmReasonBean, BaseViewHolder>(layoutResId) {

    /**
     * Both colours are resolved once per adapter from the application context, not on every bind.
     */
    val normalColor: Int = appContext.getColorCompat(R.color.gray888888)
    val selectedColor: Int = appContext.getColorCompat(R.color.blue32B8EC)

    override fun convert(holder: BaseViewHolder, item: AlarmReasonBean) {
        holder.getView<ImageView>(R.id.iv_icon)
            .setImageResource(
                if (item.selected) R.drawable.icon_checkbox_check
                else R.drawable.icon_checkbox_normal
            )

        holder.getView<TextView>(R.id.tv_name).apply {
            text = item.mAlarmV2Reason.name
            setTextColor(if (item.selected) selectedColor else normalColor)
        }
    }
}
