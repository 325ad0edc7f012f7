/*
 * Binds a quiz-question video item (view type 6) to ChoiceOneVideoHolder, which shows the question
 * stem, an option list, a result line and two Lottie feedback animations. convert runs the base
 * binding and then hands the item to the holder as its data, and initViewByData fills the views
 * and wires the option clicks. A single-choice tap submits at once, while multiple choice waits
 * for the confirm button. Each submission goes through uploadUserAnswer to the view model, then
 * plays a right or wrong animation whose end schedules scrollToNext. Playback progress and the
 * enter and leave callbacks drive the slide-in of the question panel and the view model's stem
 * events.
 */
package com.selmebex.learntiktok.adapter.provider

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.orhanobut.logger.Logger
import com.selmebex.core.utils.ToastUtils
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.adapter.BaseVideoItemProvider
import com.selmebex.learntiktok.model.VideoItemInfo
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel
import com.selmebex.learntiktok.viewmodel.LearnQuestionViewModel

class ItemProviderChoiceOneVideo(
    val viewModel: LearnQuestionViewModel,
    override val itemViewType: Int = 6,
    override val layoutId: Int = R.layout.item_question_choice_one_video
) : BaseVideoItemProvider() {
    override fun getBaseVideoHolder(view: View): BaseVideoHolder {
        return ChoiceOneVideoHolder(view, viewModel)
    }

    override fun convert(helper: BaseViewHolder, item: IVideoSourceModel) {
        super.convert(helper, item)
        if (helper is ChoiceOneVideoHolder)
            // Every item routed to this provider must be a VideoItemInfo; any other
            // IVideoSourceModel makes this cast throw ClassCastException.
            helper.data = item as VideoItemInfo
    }

    class ChoiceOneVideoHolder constructor(
        val view: View,
        val viewModel: LearnQuestionViewModel,
    ) : BaseVideoHolder(view) {
        internal val animWrong: LottieAnimationView = getView(R.id.anim_fail)
        internal val animRight: LottieAnimationView = getView(R.id.anim_success)
        private val tvTitle: TextView = getView(R.id.tv_title)
        private val tvContent: TextView = getView(R.id.tv_content)
        private val tvResult: TextView = getView(R.id.tv_result)
        private val tvTag: TextView = getView(R.id.tv_tag)
        private val llUserQuestion: View = getView(R.id.ll_user_question)
        private val tvQuestionTips: TextView = getView(R.id.tv_question_tips)
        private val tvConfirm: TextView = getView(R.id.tv_confirm)
        private val rvOptions: RecyclerView = getView(R.id.rv_options)
        internal val mChoiceOptionsAdapter: ChoiceOptionsAdapter by lazy {
            ChoiceOptionsAdapter()
        }

        /**
         * Called on each progress update, so the visibility check below keeps the slide-in from
         * restarting once onAnimationStart has made the panel visible.
         */
        override fun setCurrentVideoProgress(currentPosition: Int, total: Int) {
            super.setCurrentVideoProgress(currentPosition, total)
            val showQuestionLayout = getShowQuestionLayout(currentPosition, total)
            if (showQuestionLayout) {
                data?.apply {
                    if (!questionInfo.hasAskCourseConfirm && llUserQuestion.visibility != View.VISIBLE) {
                        startInAnim().apply {
                            this.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                    llUserQuestion.visibility = View.VISIBLE
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }
                            })
                            this.start()
                        }
                    }
                }
            }
        }

        /**
         * The panel slides from one full width left of its place back to its layout position in
         * 500 ms at constant speed; for a 300 px wide panel, translationX goes from -300 to 0.
         */
        private fun startInAnim(): Animator {
            return ObjectAnimator.ofFloat(
                llUserQuestion,
                "translationX",
                -llUserQuestion.width.toFloat(),
                0f
            ).apply {
                duration = 500
                interpolator = LinearInterpolator()
            }
        }

        override fun initViewByData() {
            data?.apply {
                tvContent.text = HtmlCompat.fromHtml(questionInfo.questionStem, 0)
                tvQuestionTips.text = if (subText.isEmpty()) "请选择正确的选项？" else subText
                tvTag.visibility = View.VISIBLE
                val questionInfo = this.questionInfo
                tvTag.text = "上滑查看下一题"
                val title = if (questionInfo.isMultiple) "多选题" else "单选题"
                tvTitle.text = "@$title"

                // A question already answered shows the panel at once; INVISIBLE rather than GONE
                // keeps the panel laid out, so its width is known when the slide-in starts.
                if (this.questionInfo.userAnswerIds.isNotEmpty()) {
                    llUserQuestion.visibility = View.VISIBLE
                } else {
                    llUserQuestion.visibility = View.INVISIBLE
                }

                // The result line is reset first because holders are reused, and it reappears only
                // for a locked question without an analysis video.
                tvResult.visibility = View.GONE
                if (questionInfo.haslocked && !questionInfo.hasAnalysisVideo) {
                    tvResult.visibility = View.VISIBLE
                    tvResult.text =
                        "正确答案：${getAnswerText(questionInfo.rightAnswerIds)}，您的答案：${getAnswerText(questionInfo.userAnswerIds)}"
                }

                rvOptions.adapter = mChoiceOptionsAdapter
                mChoiceOptionsAdapter.setList(questionContentList)
                // Every tap edits the option list's selected flags and questionInfo.userAnswerIds
                // together, so the highlighted options and the submitted ids match.
                mChoiceOptionsAdapter.setOnItemClickListener { _, _, position ->
                    run {
                        if (questionInfo.haslocked) {
                            ToastUtils.showToast(view.context, "您已经回答了该问题")
                            return@setOnItemClickListener
                        }
                        val questionContent = questionContentList[position]
                        // In multiple choice the tapped option toggles, and its id is added or
                        // removed with contains checks, so userAnswerIds never holds duplicates.
                        if (questionInfo.isMultiple) {
                            //多选
                            questionContent.selected = !questionContent.selected
                            if (questionContent.selected) {
                                if (!questionInfo.userAnswerIds.contains(questionContent.optionId)) {
                                    questionInfo.userAnswerIds.add(questionContent.optionId)
                                }
                            } else {
                                if (questionInfo.userAnswerIds.contains(questionContent.optionId)) {
                                    questionInfo.userAnswerIds.remove(questionContent.optionId)
                                }
                            }
                            mChoiceOptionsAdapter.notifyDataSetChanged()
                        } else {
                            //单选
                            questionContentList.forEach { if (it !== questionContent) it.selected = false }
                            questionInfo.userAnswerIds.clear()
                            questionContent.selected = !questionContent.selected
                            if (questionContent.selected) {
                                if (!questionInfo.userAnswerIds.contains(questionContent.optionId)) {
                                    questionInfo.userAnswerIds.add(questionContent.optionId)
                                }
                            }
                            uploadUserAnswer()
                            mChoiceOptionsAdapter.notifyDataSetChanged()
                        }
                    }
                }

                if (questionInfo.isMultiple) {
                    tvConfirm.visibility = View.VISIBLE
                    // Once hasSelected or haslocked is set, the confirm button only shows the
                    // toast and never submits again.
                    tvConfirm.setOnClickListener {
                        if (questionInfo.haslocked || hasSelected) {
                            ToastUtils.showToast(view.context, "您已经回答了该问题")
                        } else {
                            uploadUserAnswer()
                        }
                    }
                } else {
                    tvConfirm.visibility = View.GONE
                }
            }
            addAnimListener(animWrong)
            addAnimListener(animRight)
        }

        /**
         * The view model is notified first, then the answer is checked and shown, and hasSelected
         * is set last so repeated confirms are rejected.
         */
        internal fun uploadUserAnswer() {
            Logger.e("ItemProviderChoiceOneVideo stayTime: uploadUserAnswer")
            data?.apply {
                viewModel.analysisEnter(questionInfo)
                checkResultAndPostToService(this)
                hasSelected = true
            }
        }

        private fun checkResultAndPostToService(data: VideoItemInfo) {
            // Questions with an analysis video skip the feedback animations and the result line
            // and go straight to scrollToNext.
            if (data.questionInfo.hasAnalysisVideo) {
                scrollToNext()
                return
            }

            // Only one animation is shown: the other is hidden now, and the chosen one is
            // restarted from progress 0 after a 1000 ms delay.
            if (data.questionInfo.checkUserAnswer()) {
                animWrong.visibility = View.GONE
                view.postDelayed({
                    animRight.progress = 0f
                    animRight.playAnimation()
                    animRight.visibility = View.VISIBLE
                }, 1000)
            } else {
                animRight.visibility = View.GONE
                view.postDelayed({
                    animWrong.progress = 0f
                    animWrong.playAnimation()
                    animWrong.visibility = View.VISIBLE
                }, 1000)
            }

            tvResult.visibility = View.VISIBLE
            tvResult.text =
                "正确答案：${getAnswerText(data.questionInfo.rightAnswerIds)}，您的答案：${getAnswerText(data.questionInfo.userAnswerIds)}"

            // The result text is filled in right away, while the animation still waits for its
            // delay.
            lockedQuestion()
        }

        /**
         * All earlier listeners are removed first so that rebinding a reused holder never stacks
         * end handlers. The end handler hides the animation and scrolls 1500 ms later, so feedback
         * takes 1 s of delay, then the animation, then 1.5 s.
         */
        private fun addAnimListener(anim: LottieAnimationView) {
            anim.removeAllAnimatorListeners()
            anim.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    anim.visibility = View.GONE
                    view.postDelayed({ scrollToNext() }, 1500)
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }

        /**
         * Each id is appended with a trailing comma and the last character is then cut off: ["A",
         * "C"] builds "A,C," and returns "A,C". An empty list returns the fixed message instead,
         * which also keeps substring from getting a length of -1.
         */
        private fun getAnswerText(list: List<String>): String {
            if (list.isEmpty()) {
                return "您没有做答。"
            }
            var result: String = ""
            list.forEach {
                result = "$result${it},"
            }
            result = result.substring(0, result.length - 1)
            return result
        }

        override fun enterVideo() {
            data?.apply {
                viewModel.stemEnter(questionInfo)
            }
        }

        /**
         * Visits shorter than 2000 ms return early, so neither stemLeave nor lockedQuestion runs
         * for them.
         */
        override fun leaveVideo(stayTime: Long) {
            if (stayTime < 2000) {
                return
            }
            data?.apply {
                viewModel.stemLeave(questionInfo, stayTime, currentVideoPosition)
                lockedQuestion()
            }
        }
    }
}
