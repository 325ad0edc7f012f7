/*
 * Shows the stem of a question as a feed item, with a title label and swipe hint chosen by
 * showType. Progress callbacks near the end of playback schedule scrollToNext after 1.5 s, and
 * leaveVideo cancels it. enterVideo and leaveVideo report stem views to the view model.
 */
package com.selmebex.learntiktok.adapter.provider

import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.adapter.BaseVideoItemProvider
import com.selmebex.learntiktok.model.VideoItemInfo
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel
import com.selmebex.learntiktok.viewmodel.LearnQuestionViewModel

class ItemProviderStem(
    val viewModel: LearnQuestionViewModel,
    override val itemViewType: Int = 1,
    override val layoutId: Int = R.layout.item_question_stem
) : BaseVideoItemProvider() {

    override fun getBaseVideoHolder(view: View): BaseVideoHolder {
        return StemHolder(view, viewModel)
    }

    override fun convert(helper: BaseViewHolder, item: IVideoSourceModel) {
        super.convert(helper, item)
        if (helper is StemHolder) {
            helper.data = item as VideoItemInfo
        }
    }


    class StemHolder(val view: View, val viewModel: LearnQuestionViewModel) :
        BaseVideoItemProvider.BaseVideoHolder(view) {
        private val tvTitle: TextView = getView(R.id.tv_title)
        private val tvContent: TextView = getView(R.id.tv_content)
        private val tvTag: TextView = getView(R.id.tv_tag)
        /**
         * Keeping a single Runnable instance lets removeCallbacks find and cancel the posted one.
         */
        private val scrollNextRunnable = Runnable { scrollToNext() }

        override fun initViewByData() {
            data?.let { data ->
                tvContent.text = HtmlCompat.fromHtml(data.questionInfo.questionStem, 0)
                tvTag.visibility = View.VISIBLE
                val questionInfo = data.questionInfo
                // For example, an exam with isMultiple gives the title "@" followed by
                // textExamMultiple. An unknown showType gives just "@" and leaves the tag text
                // unset.
                val prefix = when (questionInfo.showType) {
                    "exam" -> {
                        tvTag.text = "上滑查看选项"
                        if (questionInfo.isMultiple) {
                            textExamMultiple
                        } else {
                            textExamSingle
                        }
                    }

                    "course" -> {
                        tvTag.text = "上滑查看下一题"
                        textCourse
                    }

                    "practice" -> {
                        tvTag.text = "上滑查看下一题"
                        textPractice
                    }

                    else -> ""
                }
                tvTitle.text = "@${prefix}"
            }
        }

        override fun enterVideo() {
            data?.let {
                viewModel.stemEnter(it.questionInfo)
            }
        }

        override fun leaveVideo(stayTime: Long) {
            // Cancelling first stops a pending auto-scroll from firing after the user has already
            // left this item.
            view.removeCallbacks(scrollNextRunnable)
            data?.let {
                viewModel.stemLeave(it.questionInfo, stayTime, currentVideoPosition)
            }
        }

        override fun setCurrentVideoProgress(currentPosition: Int, total: Int) {
            super.setCurrentVideoProgress(currentPosition, total)
            // For example, a position of 9950 out of 10000 gives 0.995 and triggers. Each later
            // callback past the threshold cancels and re-posts, so the 1.5 s counts from the last
            // callback. With total 0, a positive position gives Infinity and triggers, while 0/0
            // gives NaN and does not.
            if ((1f * currentPosition / total) > 0.99f) {
                // 播放进度超过0.99后，延迟1.5秒滑动到下一个
                view.removeCallbacks(scrollNextRunnable)
                view.postDelayed(scrollNextRunnable, 1500)
            }
        }

    }
}
