/*
 * Binds alarm list items into rows. convert registers the clickable child views and then hands
 * each item to EventItemVH.bindData, which fills the title, time, description and status area.
 * When a bound row is attached to the window, the item last bound to that row is passed to the
 * optional ItemAttachedToWindowListener.
 */
package com.selmebex.dingbaoxin.eventv2.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.eventv2.model.AlarmListItemInfo

class AlarmListAdapter(
    private val mListener: ItemAttachedToWindowListener? = null,
    layoutResId: Int = R.layout.item_alarm_list,
) : BaseQuickAdapter<AlarmListItemInfo, AlarmListAdapter.EventItemVH>(layoutResId) {

    /**
     * This runs on every attachment, including when a recycled row is attached again. A holder
     * that has never been bound still has null mData, so nothing is reported for it, and nothing
     * is reported when no listener was given.
     */
    override fun onViewAttachedToWindow(holder: EventItemVH) {
        super.onViewAttachedToWindow(holder)
        mListener?.run {
            holder.mData?.let {
                mListener.onItemAttachedToWindow(it)
            }
        }
    }

    override fun convert(holder: EventItemVH, item: AlarmListItemInfo) {
        // The clickable child ids are registered during binding rather than at holder creation, so
        // the click listeners are bound again for this holder once the ids are in place.
        addChildClickViewIds(
            R.id.btn_jump_into_detail, R.id.btn_jump_into_chat, R.id.tv_alarm_state,
            R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_3, R.id.tv_btn_4
        )
        bindViewClickListener(holder, 0)
        holder.bindData(item)
    }


    class EventItemVH(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Set by bindData and read by onViewAttachedToWindow, so it always holds the last item
         * bound to this row.
         */
        var mData: AlarmListItemInfo? = null

        /**
         * Each view is looked up once on first use and then cached for the life of the holder.
         */
        private val tvAlarmStatus: TextView by lazy { getView(R.id.tv_alarm_state) }
        private val layoutAction: View by lazy { getView(R.id.layout_action) }
        private val btnJumpIntoChat: TextView by lazy { getView(R.id.btn_jump_into_chat) }
        private val tvTitle: TextView by lazy { getView(R.id.title) }
        private val tvTime: TextView by lazy { getView(R.id.time) }
        private val tvSubTitle: TextView by lazy { getView(R.id.sub_title) }

        @SuppressLint("SetTextI18n")
        fun bindData(data: AlarmListItemInfo) {
            mData = data
            data.run {
                tvTitle.text = title
                btnJumpIntoChat.apply {
                    // hide the chat button when there is no group to jump into
                    visibility = if (groupId.isNullOrEmpty()) View.GONE
                    else View.VISIBLE
                }
                tvTime.text = StringUtils.toNYR_HMS(createdTime)
                tvSubTitle.text = description

                // Any status below 1, including 0 and negatives, shows the first status text and
                // hides the action layout. Status 1 shows the second status text and also hides
                // the action layout. Status 6 hides the status text and shows the action layout.
                // Any other value changes neither view.
                when {
                    status < 1 -> {
                        tvAlarmStatus.visibility = View.VISIBLE
                        tvAlarmStatus.text = "接警中。。。"
                        layoutAction.visibility = View.GONE
                    }
                    status == 1 -> {//已经到达
                        tvAlarmStatus.visibility = View.VISIBLE
                        tvAlarmStatus.text = "到位"
                        layoutAction.visibility = View.GONE
                    }
                    status == 6 -> {
                        tvAlarmStatus.visibility = View.GONE
                        layoutAction.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    interface ItemAttachedToWindowListener {
        fun onItemAttachedToWindow(data: AlarmListItemInfo)
    }

}
