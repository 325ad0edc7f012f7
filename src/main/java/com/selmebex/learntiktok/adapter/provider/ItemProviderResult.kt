/*
 * Binds the question-analysis item. convert stores the VideoItemInfo in a ResultHolder,
 * initViewByData hides both result animations and renders the analysis HTML, and enterVideo plays
 * the right or wrong animation. Near the end of playback the holder schedules an automatic scroll,
 * which leaveVideo cancels before reporting to the view model.
 */
package com.selmebex.learntiktok.adapter.provider

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.adapter.BaseVideoItemProvider
import com.selmebex.learntiktok.model.VideoItemInfo
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel
import com.selmebex.learntiktok.viewmodel.LearnQuestionViewModel

/**
 * Provider for the analysis (result) video of a question; view type 3 by default. On entry it shows
 * whether the user's answer was right (exam questions that were answered), and it reports the time
 * spent watching the analysis when the item is left.
 */
class ItemProviderResult(
    val viewModel: LearnQuestionViewModel,
    override val itemViewType: Int = 3,
    override val layoutId: Int = R.layout.item_question_result
) : BaseVideoItemProvider() {

    override fun getBaseVideoHolder(view: View): BaseVideoHolder {
        return ResultHolder(view, viewModel)
    }

    override fun convert(helper: BaseViewHolder, item: IVideoSourceModel) {
        super.convert(helper, item)
        if (helper is ResultHolder) {
            // The item is cast without a check, so any item given this view type must be a
            // VideoItemInfo.
            helper.data = item as VideoItemInfo
        }
    }

    class ResultHolder(val view: View, val viewModel: LearnQuestionViewModel) :
        BaseVideoItemProvider.BaseVideoHolder(view) {
        private val animWrong = getView<LottieAnimationView>(R.id.anim_fail)
        private val animRight = getView<LottieAnimationView>(R.id.anim_success)
        private val tvContent = getView<TextView>(R.id.tv_content)
        /**
         * A single Runnable instance is kept so that removeCallbacks can cancel exactly the scroll
         * that was posted.
         */
        private val scrollNextRunnable = Runnable { scrollToNext() }

        override fun initViewByData() {
            // Both animations start hidden, so a reused holder does not show the previous item's
            // result.
            animWrong.visibility = View.GONE
            animRight.visibility = View.GONE
            // 解析文字
            tvContent.text = HtmlCompat.fromHtml(data?.text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        override fun enterVideo() {
            val questionInfo = data?.questionInfo ?: return
            // Only exam questions the user actually answered get an animation.
            if (questionInfo.showType != "exam" || questionInfo.userAnswerIds.isEmpty()) return
            val anim = if (questionInfo.checkUserAnswer()) animRight else animWrong
            anim.progress = 0f
            anim.visibility = View.VISIBLE
            anim.playAnimation()
        }

        override fun leaveVideo(stayTime: Long) {
            view.removeCallbacks(scrollNextRunnable)
            data?.let {
                viewModel.analysisLeave(it.questionInfo, stayTime, currentVideoPosition)
            }
        }

        override fun setCurrentVideoProgress(currentPosition: Int, total: Int) {
            super.setCurrentVideoProgress(currentPosition, total)
            // Example: total 60000 and position 59500 give about 0.992, so the scroll is
            // scheduled, while 59000 gives about 0.983 and is not. With total 0, a positive
            // position gives Infinity and schedules the scroll, but 0/0 is NaN and does not.
            if ((1f * currentPosition / total) > 0.99f) {
                // 解析播放完后，延迟1.5秒滑动到下一个
                view.removeCallbacks(scrollNextRunnable)
                view.postDelayed(scrollNextRunnable, 1500)
            }
        }
    }
}
