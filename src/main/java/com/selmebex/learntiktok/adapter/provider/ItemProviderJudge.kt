/*
 * Shows a true/false question as one item of a video feed and grades the viewer's tap. The
 * provider creates a JudgeHolder for each item view and, in convert, gives it the VideoItemInfo.
 * initViewByData then draws the stem, the tags and the two answer buttons. A tap stores "A" or "B"
 * in questionInfo.userAnswerIds, and checkResult plays a success or failure Lottie animation after
 * a 1000 ms delay. When that animation ends, its listener waits another 1500 ms, then calls
 * scrollToNext if the question is still unlocked, then lockedQuestion. Entering and leaving the
 * item are reported to the shared LearnQuestionViewModel, and playback progress decides when the
 * answer panel slides in.
 */
package com.selmebex.learntiktok.adapter.provider

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.orhanobut.logger.Logger
import com.selmebex.core.utils.ToastUtils
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.adapter.BaseVideoItemProvider
import com.selmebex.learntiktok.model.QuestionInfo
import com.selmebex.learntiktok.model.VideoItemInfo
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel
import com.selmebex.learntiktok.viewmodel.LearnQuestionViewModel

/**
 * By default this provider handles view type 5. Every holder it creates gets the same view model,
 * so all judge items report to one LearnQuestionViewModel.
 */
class ItemProviderJudge(
    val viewModel: LearnQuestionViewModel,
    override val itemViewType: Int = 5,
    override val layoutId: Int = R.layout.item_question_judge
) : BaseVideoItemProvider() {

    /**
     * Returns a JudgeHolder, which convert relies on when it checks the holder's type.
     */
    override fun getBaseVideoHolder(view: View): BaseVideoHolder {
        return JudgeHolder(view, viewModel)
    }

    override fun convert(helper: BaseViewHolder, item: IVideoSourceModel) {
        // The base binding runs before data is assigned. Items sent here must be VideoItemInfo, or
        // the cast throws ClassCastException.
        super.convert(helper, item)
        if (helper is JudgeHolder) {
            helper.data = item as VideoItemInfo
        }
    }

    class JudgeHolder(val view: View, val viewModel: LearnQuestionViewModel) : BaseVideoItemProvider.BaseVideoHolder(view) {
        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        private val animWrong = getView<LottieAnimationView>(R.id.anim_fail)
        private val animRight = getView<LottieAnimationView>(R.id.anim_success)
        private val tvTitle = getView<TextView>(R.id.tv_title)
        private val tvContent = getView<TextView>(R.id.tv_content)
        private val tvResult = getView<TextView>(R.id.tv_result)
        private val tvTag = getView<TextView>(R.id.tv_tag)
        private val tvQuestionTips = getView<TextView>(R.id.tv_question_tips)
        private val llUserQuestion = getView<View>(R.id.ll_user_question)
        private val selected = getView<FrameLayout>(R.id.selected)
        private val selectedIcon = getView<ImageView>(R.id.iv_selected)
        private val unselected = getView<FrameLayout>(R.id.unselected)
        private val unselectedIcon = getView<ImageView>(R.id.iv_unselected)

        override fun initViewByData() {
            // If data or its questionInfo is null, nothing is rebound.
            data?.questionInfo?.let { questionInfo ->
                clearSelectedUI()
                tvContent.text = HtmlCompat.fromHtml(questionInfo.questionStem, HtmlCompat.FROM_HTML_MODE_LEGACY)
                tvResult.visibility = View.GONE
                val userAnswerIds = questionInfo.userAnswerIds
                // A locked question shows its panel with the stored choice and is graded again.
                // "A" is checked before "B", so a list holding both highlights A.
                if (questionInfo.haslocked) {
                    llUserQuestion.visibility = View.VISIBLE
                    when {
                        userAnswerIds.contains("A") -> {
                            changeSelectedUi(true)
                        }
                        userAnswerIds.contains("B") -> {
                            changeSelectedUi(false)
                        }
                    }
                    checkResult(data!!)
                    if (userAnswerIds.isEmpty()) {
                        tvResult.visibility = View.VISIBLE
                        tvResult.text = "您没有作答"
                    }
                } else {
                    llUserQuestion.visibility = View.INVISIBLE
                }
                tvTag.visibility = View.VISIBLE
                // With showType "course", the title becomes "@判断题" and the tag gets its own text.
                // Any other showType gives a title of just "@", and the tag stays visible with its
                // earlier text.
                var course_title = when (questionInfo.showType) {
                    "course" -> {
                        tvTag.text = "上滑查看下一题"
                        "判断题"
                    }
                    else -> {
                        ""
                    }
                }
                tvTitle.text = "@$course_title"
                // An empty subText falls back to the fixed prompt.
                tvQuestionTips.text = if (data!!.subText.isEmpty()) "该视频对您有帮助吗？" else data!!.subText
                // Listeners are added again on each bind. addAnimListener removes the old ones
                // first, so each animation keeps exactly one listener.
                addAnimListener(animWrong)
                addAnimListener(animRight)
                //A
                selected.setOnClickListener {
                    // Once the question is locked or holds any answer, a tap only shows a toast.
                    // This limits each question to one answer.
                    if (questionInfo.haslocked || questionInfo.userAnswerIds.isNotEmpty()) {
                        ToastUtils.showToast(it.context, "您已经回答了该问题")
                        return@setOnClickListener
                    }
                    changeSelectedUi(true)
                    userSelectedChange(true, currentVideoPosition, questionInfo)
                }
                //B
                unselected.setOnClickListener {
                    if (questionInfo.haslocked || questionInfo.userAnswerIds.isNotEmpty()) {
                        ToastUtils.showToast(it.context, "您已经回答了该问题")
                        return@setOnClickListener
                    }
                    changeSelectedUi(false)
                    userSelectedChange(false, currentVideoPosition, questionInfo)
                }
            }
        }

        /**
         * Neutral state: both icons use their selected images, and both backgrounds use the normal
         * shape.
         */
        private fun clearSelectedUI() {
            selectedIcon.setImageResource(R.mipmap.icon_learn_right_selected)
            unselectedIcon.setImageResource(R.mipmap.icon_learn_wrong_selected)
            selected.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_normal)
            unselected.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_normal)
        }

        /**
         * true highlights option A with the pressed background and dims B's icon. false does the
         * mirror image.
         */
        fun changeSelectedUi(selectedStatus: Boolean) {
            if (selectedStatus) {
                selectedIcon.setImageResource(R.mipmap.icon_learn_right_selected)
                unselectedIcon.setImageResource(R.mipmap.icon_learn_wrong_unselected)
                selected.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_pressed)
                unselected.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_normal)
            } else {
                selectedIcon.setImageResource(R.mipmap.icon_learn_right_unselected)
                unselectedIcon.setImageResource(R.mipmap.icon_learn_wrong_selected)
                selected.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_normal)
                unselected.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_pressed)
            }
        }

        /**
         * Reports the stem to the view model, then restores a locked question's answer and
         * grading. An unlocked question's panel is left as it is.
         */
        override fun enterVideo() {
            data?.let {
                viewModel.stemEnter(it.questionInfo)
                val questionInfo = it.questionInfo
                if (questionInfo.haslocked) {
                    val userAnswerIds = questionInfo.userAnswerIds
                    llUserQuestion.visibility = View.VISIBLE
                    when {
                        userAnswerIds.contains("A") -> {
                            changeSelectedUi(true)
                        }
                        userAnswerIds.contains("B") -> {
                            changeSelectedUi(false)
                        }
                    }
                    checkResult(it)
                    if (userAnswerIds.isEmpty()) {
                        tvResult.visibility = View.VISIBLE
                        tvResult.text = "您没有作答"
                    }
                }
            }

        }

        override fun leaveVideo(stayTime: Long) {

            Logger.e("BaseVideoItemProvider leaveVideo $stayTime id:${data?.id}" + " $this")
            // Stays under 500 ms are neither reported nor locked. For example, swiping past in 300
            // ms leaves the question open for the next visit.
            if (stayTime < 500) return
            Logger.e("BaseVideoItemProvider leaveVideo1")
            data?.let {
                viewModel.stemLeave(it.questionInfo, stayTime, currentVideoPosition)
                lockedQuestion()
            }
        }

        /**
         * Once getShowQuestionLayout returns true, the panel slides in. The visibility check,
         * together with onAnimationStart setting VISIBLE, stops later progress ticks from starting
         * the slide again.
         */
        override fun setCurrentVideoProgress(currentPosition: Int, total: Int) {
            super.setCurrentVideoProgress(currentPosition, total)
            if (getShowQuestionLayout(currentPosition, total)) {
                data?.questionInfo?.let {
                    if (llUserQuestion.visibility == View.VISIBLE || it.haslocked) {
                        return@let
                    }
                    startInAnim().apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                                llUserQuestion.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animator: Animator) {
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.start()
                }
            }
        }

        /**
         * Replaces any earlier answer with a single id, grades it, then reports it through
         * uploadCourseUserCallBack.
         */
        fun userSelectedChange(selected: Boolean, currentPosition: Int, questionInfo: QuestionInfo) {
            questionInfo.userAnswerIds.clear()
            if (selected) {
                questionInfo.userAnswerIds.add("A")
            } else {
                questionInfo.userAnswerIds.add("B")
            }
            data?.let { checkResult(it) }
            uploadCourseUserCallBack(currentPosition)
        }

        /**
         * 检查答案
         */
        private fun checkResult(data: VideoItemInfo) {
            // Grading needs at least one right answer id; with none, nothing is shown.
            val questionInfo = data.questionInfo
            if (questionInfo.rightAnswerIds.isEmpty()) {
                return
            }
            // An unlocked question that has an analysis video skips the animation and calls
            // scrollToNext at once.
            if (!questionInfo.haslocked && questionInfo.hasAnalysisVideo) {
                scrollToNext()
                return
            }
            // Hides the opposite animation right away. The matching one restarts from frame 0
            // after 1000 ms.
            if (questionInfo.checkUserAnswer()) {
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
        }

        private fun uploadCourseUserCallBack(currentPosition: Int) {
            data?.let { viewModel.analysisEnter(it.questionInfo) }
        }

        private fun startInAnim(): Animator {
            // The panel starts one full width to its left and moves to 0. A 300 px panel goes from
            // -300 to 0 over 500 ms at a steady speed. If the panel has not been laid out, its
            // width is 0 and nothing visibly moves.
            val animator = ObjectAnimator.ofFloat(llUserQuestion, "translationX", -llUserQuestion.width.toFloat(), 0f)
            animator.duration = 500
            animator.interpolator = LinearInterpolator()
            return animator
        }

        private fun addAnimListener(anim: LottieAnimationView) {
            anim.removeAllAnimatorListeners()
            anim.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                // From the tap, the sequence is 1000 ms of delay, then the animation's own length,
                // then 1500 ms more, and then the item moves on and locks.
                override fun onAnimationEnd(animation: Animator?) {
                    anim.visibility = View.GONE
                    view.postDelayed({
                        data?.let { data ->
                            if (!data.questionInfo.haslocked) {
                                scrollToNext()
                            }
                            lockedQuestion()
                        }
                    }, 1500)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
        }
    }

}
