/*
 * Shows one answer option of a question as a feed item and lets the user mark that option as right
 * or wrong. convert hands the bound VideoItemInfo to OptionHolder, whose initViewByData fills the
 * texts and sets up both buttons. A tap writes to the item's QuestionInfo.userAnswerIds, sets
 * hasSelected, posts the questionId to viewModel.answered and calls scrollToNext. enterVideo and
 * leaveVideo report to the view model. The progress callback slides in the ll_user_question panel
 * once.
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

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selmebex.core.utils.ToastUtils
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.adapter.BaseVideoItemProvider
import com.selmebex.learntiktok.fragment.LearnMainFragment
import com.selmebex.learntiktok.model.QuestionInfo
import com.selmebex.learntiktok.model.QuestionItemType
import com.selmebex.learntiktok.model.VideoItemInfo
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel
import com.selmebex.learntiktok.viewmodel.LearnQuestionViewModel

class ItemProviderOption(
    val viewModel: LearnQuestionViewModel,
    override val itemViewType: Int = 2,
    override val layoutId: Int = R.layout.item_question_optins
) : BaseVideoItemProvider() {

    override fun getBaseVideoHolder(view: View): BaseVideoHolder {
        return OptionHolder(view, viewModel)
    }

    /**
     * The cast assumes every item of this view type is a VideoItemInfo; any other
     * IVideoSourceModel throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: IVideoSourceModel) {
        super.convert(helper, item)
        if (helper is OptionHolder) {
            helper.data = item as VideoItemInfo
        }
    }

    class OptionHolder(val view: View, val viewModel: LearnQuestionViewModel) :
        BaseVideoItemProvider.BaseVideoHolder(view) {
        private val tvTitle: TextView = getView(R.id.tv_title)
        private val tvContent: TextView = getView(R.id.tv_content)
        private val tvTag: TextView = getView(R.id.tv_tag)

        private val tvQuestionTips: TextView = getView(R.id.tv_question_tips)
        private val llUserQuestion: View = getView(R.id.ll_user_question)
        private val selectedButton: FrameLayout = getView(R.id.selected)
        private val selectedIcon: ImageView = getView(R.id.iv_selected)
        private val unselectedButton: FrameLayout = getView(R.id.unselected)
        private val unselectedIcon: ImageView = getView(R.id.iv_unselected)


        override fun initViewByData() {
            // With no bound data, nothing is drawn and no click listeners are set.
            data?.let { data ->
                // 刷新选中UI
                refreshUI()
                // 刷新提示信息
                tvContent.text = HtmlCompat.fromHtml(data.questionInfo.questionStem, 0)
                tvTag.visibility = View.VISIBLE
                val questionInfo = data.questionInfo
                val optionText = when (questionInfo.showType) {
                    "exam" -> {
                        // For example, with optionCount 4, the option at optionIndex 4 gets the
                        // analysis hint and the title "@(4/4)" plus its text, and optionIndex 2
                        // gets the next-option hint and "(2/4)". For a non-exam showType,
                        // optionText is empty and the tag text is not set here.
                        val prefix = if (data.optionIndex == questionInfo.optionCount) {
                            "上滑查看答题解析"
                        } else {
                            "上滑查看下一选项"
                        }
                        tvTag.text = prefix
                        "(${data.optionIndex}/${questionInfo.optionCount})"
                    }

                    else -> ""
                }
                // 刷新标题
                tvTitle.text = "@${optionText}${data.text}"
                // The listeners are set again on every bind, so they capture this binding's data
                // and questionInfo. Once haslocked is true, taps only show a toast.
                selectedButton.setOnClickListener {
                    if (questionInfo.haslocked) {
                        // 题目已经完成，不再响应点击
                        ToastUtils.showToast(it.context, "您已经回答了该问题")
                    } else {
                        // 选中操作
                        changeSelectedUi(true)
                        // The buttons are redrawn before the answer list changes, so the UI
                        // changes at once even though scrollToNext follows.
                        changeUserAnswers(data, questionInfo, true)
                    }
                }

                unselectedButton.setOnClickListener {
                    if (questionInfo.haslocked) {
                        // 题目已经完成，不再响应点击
                        ToastUtils.showToast(it.context, "您已经回答了该问题")
                    } else {
                        // 不选中操作
                        changeSelectedUi(false)
                        changeUserAnswers(data, questionInfo, false)
                    }
                }

                tvQuestionTips.text = "此选项是否正确?"
            }
        }

        /**
         * 根据数据中的选中数据，刷新选中UI
         */
        private fun refreshUI() {
            data?.let {
                val questionInfo = it.questionInfo
                // hasSelected marks that this option was answered either way. The buttons then
                // show whether optionId is in userAnswerIds. INVISIBLE rather than GONE keeps the
                // panel laid out, so its width is known when startInAnim slides it in.
                if (it.hasSelected) {
                    changeSelectedUi(questionInfo.userAnswerIds.contains(it.optionId))
                    llUserQuestion.visibility = View.VISIBLE
                } else {
                    clearSelectedUI()
                    llUserQuestion.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * 清除选中与不选中的UI
         */
        private fun clearSelectedUI() {
            // The neutral state uses the selected artwork for both icons but the normal background
            // for both buttons. Only changeSelectedUi sets a pressed background.
            selectedIcon.setImageResource(R.mipmap.icon_learn_right_selected)
            unselectedIcon.setImageResource(R.mipmap.icon_learn_wrong_selected)

            selectedButton.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_normal)
            unselectedButton.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_normal)
        }

        /**
         * 修改按钮的显示 为 选中/不选中
         */
        fun changeSelectedUi(selectedStatus: Boolean) {
            // The two buttons always end in opposite states: true presses the right button and
            // dims the wrong icon, and false does the reverse.
            if (selectedStatus) {
                // 选中
                selectedIcon.setImageResource(R.mipmap.icon_learn_right_selected)
                selectedButton.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_pressed)

                unselectedIcon.setImageResource(R.mipmap.icon_learn_wrong_unselected)
                unselectedButton.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_normal)

            } else {
                // 不选中
                selectedIcon.setImageResource(R.mipmap.icon_learn_right_unselected)
                selectedButton.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_normal)

                unselectedIcon.setImageResource(R.mipmap.icon_learn_wrong_selected)
                unselectedButton.setBackgroundResource(R.drawable.shape_learn_option_btn_bg_pressed)

            }
        }

        /**
         * 修改用户选择，并调用滑动到下一个
         */
        fun changeUserAnswers(
            videoItemInfo: VideoItemInfo, questionInfo: QuestionInfo,
            selectedStatus: Boolean
        ) {
            // Adding only when absent keeps userAnswerIds free of duplicates. For example, [3]
            // plus option 5 selected becomes [3, 5], and then unselecting 5 gives [3] again.
            if (selectedStatus) {
                if (!questionInfo.userAnswerIds.contains(videoItemInfo.optionId)) {
                    questionInfo.userAnswerIds.add(videoItemInfo.optionId)
                }
            } else {
                if (questionInfo.userAnswerIds.contains(videoItemInfo.optionId)) {
                    questionInfo.userAnswerIds.remove(videoItemInfo.optionId)
                }
            }
            // This is set for either choice, so refreshUI later treats the option as answered even
            // when it was marked wrong.
            videoItemInfo.hasSelected = true
            // 选项作答不上报 enterAnalysis，头部进度在这里刷新
            viewModel.answered.value = questionInfo.questionId
            scrollToNext()
        }

        override fun enterVideo() {
            // itemViewType here belongs to the holder, not the provider, because OptionHolder is a
            // nested, not inner, class.
            if (!LearnMainFragment.hasShowGuide) {
                // 引导未展示时发送当前条目类型
                LiveEventBus.get(QuestionItemType::class.java).post(QuestionItemType(itemViewType))
            }
            data?.let {
                viewModel.optionEnter(it.questionInfo, it.optionId)
            }
            // This redraws the buttons from the current answers each time the item becomes the
            // active one.
            refreshUI()
        }

        override fun leaveVideo(stayTime: Long) {
            data?.let {
                viewModel.optionLeave(it.questionInfo, it.optionId, stayTime, currentVideoPosition)
            }
        }

        /**
         * 进度回调
         */
        override fun setCurrentVideoProgress(currentPosition: Int, total: Int) {
            super.setCurrentVideoProgress(currentPosition, total)
            // The panel animates in only while hasAskCourseConfirm is false and the panel is not
            // yet VISIBLE.
            if (getShowQuestionLayout(currentPosition, total)) {
                data?.questionInfo?.let {
                    if (!it.hasAskCourseConfirm) {
                        if (llUserQuestion.visibility != View.VISIBLE) {
                            val startAnim = startInAnim()
                            startAnim.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    // Visibility is set when the animation starts, so later
                                    // progress callbacks see VISIBLE and do not start the
                                    // animation again.
                                    llUserQuestion.visibility = View.VISIBLE
                                }

                                override fun onAnimationEnd(animation: Animator) {

                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }

                            })
                            startAnim.start()
                        }
                    }
                }
            }

        }

        private fun startInAnim(): Animator {
            // 创建一个ObjectAnimator
            val objectAnimator = ObjectAnimator.ofFloat(
                llUserQuestion, "translationX", -llUserQuestion.width.toFloat(), 0F
            )

            // 设置动画的时间
            objectAnimator.duration = 500

            // 设置动画的插值器
            objectAnimator.interpolator = LinearInterpolator()

            return objectAnimator
        }
    }
}
