/*
 * Base for list item providers that play one video per item and track how long the user stays on
 * it. The provider caches the screen size when it creates a holder and loads the cover when it
 * binds one. Window attach and detach drive the holder's enter and leave lifecycle, and each
 * attach also posts the current question id over LiveEventBus. The holder keeps per-item state:
 * enter time, playback progress, whether the 99 percent rule applies, and whether a scroll-to-next
 * signal has been sent. Subclasses feed this state through setCurrentVideoProgress and read it
 * through getShowQuestionLayout.
 */
package com.selmebex.learntiktok.adapter

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.selmebex.core.glide.ImageLoader
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.model.QuestionResultLetter
import com.selmebex.learntiktok.model.VideoItemInfo
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel

abstract class BaseVideoItemProvider : BaseItemProvider<IVideoSourceModel>() {

    private val mScreenPoint = Point()

    abstract fun getBaseVideoHolder(view: View): BaseVideoHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Refreshed on every holder creation, so the cached size follows the current display
        // metrics.
        context.resources.displayMetrics.apply {
            mScreenPoint.x = widthPixels
            mScreenPoint.y = heightPixels
        }

        return getBaseVideoHolder(
            parent.getItemView(layoutId),
        )
    }

    override fun convert(helper: BaseViewHolder, item: IVideoSourceModel) {
        if (helper is BaseVideoHolder) {
            ImageLoader.loadOriginalImage(item.firstFrame ?: "", helper.coverView)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        if (holder is BaseVideoHolder) {
            val duration = System.currentTimeMillis()
            // doubleEnterTimeEnter lives in the companion, so this one-second debounce is shared
            // by every provider and holder. An attach within 1000 ms of the last accepted one
            // skips both the enter call and the result post.
            if (duration - doubleEnterTimeEnter < 1000) {
                return
            }
            doubleEnterTimeEnter = duration
        }

        if (holder is BaseVideoHolder) {
            holder.run {
                enterVideoHolder()
                data?.let { item ->
                    // 回传结果
                    LiveEventBus.get(QuestionResultLetter::class.java).post(
                        QuestionResultLetter(
                            item.questionInfo.questionId
                        )
                    )
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        if (holder is BaseVideoHolder) {
            holder.leaveVideoHolder()
        }
    }

    abstract class BaseVideoHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverView: ImageView by lazy { getView<ImageView>(R.id.img_thumb) }
        val containerView: ViewGroup by lazy { getView(R.id.player_view) }
        val playIcon: ImageView by lazy { getView(R.id.iv_play_icon) }

        /**
         * Every assignment, including null, calls initViewByData again.
         * Another item starts unentered, so a recycled holder reports no leave for an item it never entered.
         */
        var data: VideoItemInfo? = null
            set(value) {
                // This is an identity check: assigning the same instance again keeps hasEnter and
                // enterTime, so a rebind does not restart the stay timer.
                if (value !== field) {
                    hasEnter = false
                    enterTime = 0L
                }
                field = value
                initViewByData()
            }

        var currentVideoPosition: Int = 0
        var hasSetJudgingCondition = false
        var use99percent = false
        var enterTime = 0L
        var hasEnter = false
        var hasScrollToNext = false // 确保这个布尔值信号只会发送一次

        abstract fun initViewByData()

        abstract fun enterVideo()

        abstract fun leaveVideo(stayTime: Long)

        /**
         * 视频播放进度
         * @param currentPosition 已播放时长
         */
        open fun setCurrentVideoProgress(currentPosition: Int, total: Int) {
            currentVideoPosition = currentPosition

            if (!hasSetJudgingCondition) {
                // Decided once per entry. The test total / 100 > 5000 means total is above 500000.
                // For example, total 600000 gives 6000, so the 99 percent rule is used; total
                // 60000 gives 600, so the fixed 5000 tail is used.
                use99percent = total.times(1) / 100.0f > 5000
                hasSetJudgingCondition = true
            }
        }

        /**
         * 是否是滑动到下一个Item了
         * */
        fun scrollToNext(){
            // Posts LearnScrollToNext at most once, until viewSelected clears the flag.
            if (hasScrollToNext){
                return
            }else{
                hasScrollToNext = true
            }
            LiveEventBus.get(LearnScrollToNext::class.java).post(LearnScrollToNext(true))
        }

        /**
         * 题目是否应该展示
         * */
        fun getShowQuestionLayout(currentPosition: Int, total: Int): Boolean {
            // Example: with total 60000 and no 99 percent rule, the question shows once
            // currentPosition passes 55000; with total 600000 and the rule, it shows after 594000.
            // Division by total only runs when use99percent holds, which requires total above
            // 500000, so a zero total cannot reach it.
            if (use99percent) {
                val progress = currentPosition * 1.0f / total
                if (progress > 0.99f) {
                    return true
                }
            } else {
                if (currentPosition + 5000 > total) {
                    return true
                }
            }
            return false
        }

        fun enterVideoHolder() {
            hasEnter = true
            enterTime = System.currentTimeMillis()
            enterVideo()

            // Cleared after enterVideo, so the next progress callback works out use99percent again
            // for this entry.
            hasSetJudgingCondition = false
        }

        /**
         * 离开时清理数据
         * */
        fun leaveVideoHolder() {
            // Skips a detach that has no matching enter, such as an attach dropped by the debounce
            // or state reset by a new data item, so leaveVideo only receives real stays.
            if (!hasEnter) {
                return
            }
            val stayTime = System.currentTimeMillis() - enterTime
            hasEnter = false
            leaveVideo(stayTime)
        }

        /**
         * 主动锁住题目,避免滑动过程中重置题目透明度
         * */
        fun lockedQuestion() {
            Logger.e("BaseVideoItemProvider lockedQuestion")
            // Does nothing when no item is bound.
            data?.let {
                it.questionInfo.haslocked = true
            }

        }

        /**
         * 当前Item被选中，但是不一定在前台
         * */
        open fun viewSelected(){
            hasScrollToNext = false
        }
    }

    companion object {

        /** 动画播放时间  */
        const val in_anim_duration: Long = 500
        var doubleEnterTimeEnter = 0L
    }
}
