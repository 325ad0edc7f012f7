/*
 * Binds each QuestionContentInfo to a choice-option row, showing its text and an icon for whether
 * it is selected.
 */
package com.selmebex.learntiktok.adapter.provider

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.model.QuestionContentInfo

/**
 * Any layout passed here must contain the iv_selected and tv_question_tips views that convert
 * looks up.
 */
open class ChoiceOptionsAdapter(
    layoutResId: Int = R.layout.item_question_choice_option
) :
    BaseQuickAdapter<QuestionContentInfo, BaseViewHolder>(layoutResId){

    override fun convert(holder: BaseViewHolder, item: QuestionContentInfo) {
        var ivSelected = holder.getView<AppCompatImageView>(R.id.iv_selected)
        var tvQuestionTips = holder.getView<TextView>(R.id.tv_question_tips)

        // Both branches set an image, so a reused row never keeps a previous item's icon.
        ivSelected.setImageResource(
            if (item.selected) {
                R.mipmap.icon_choice_options_selected
            } else {
                R.mipmap.icon_choice_options_unselected
            }
        )

        tvQuestionTips.text = item.text
    }
}
