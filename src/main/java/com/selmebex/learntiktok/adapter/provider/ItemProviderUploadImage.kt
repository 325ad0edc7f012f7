/*
 * Binds a practical question item in a scrolling question feed, where the user must upload a set
 * number of images. The provider builds one ImageHolder per item view and hands it the
 * VideoItemInfo on each convert. The holder keeps one URL slot per required image, copies the
 * slots into questionInfo.userAnswerImages and shows them through PhotoAdapter. Tapping an empty
 * slot opens the image picker bridge, and its callback fills that same slot. Leaving the item
 * after at least a second reports the stay and locks the question, unless the picker is still
 * open.
 */
package com.selmebex.learntiktok.adapter.provider

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wang.avi.AVLoadingIndicatorView
import com.selmebex.core.utils.ToastUtils
import com.selmebex.learntiktok.R
import com.selmebex.learntiktok.activity.ImagePickerBridgeActivity
import com.selmebex.learntiktok.adapter.BaseVideoItemProvider
import com.selmebex.learntiktok.adapter.PhotoAdapter
import com.selmebex.learntiktok.adapter.model.PhotoInfo
import com.selmebex.learntiktok.model.QuestionImageInfo
import com.selmebex.learntiktok.model.VideoItemInfo
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel
import com.selmebex.learntiktok.viewmodel.LearnQuestionViewModel

class ItemProviderUploadImage(val viewModel: LearnQuestionViewModel, override val itemViewType:Int = 4, override val layoutId:Int = R.layout.item_question_upload_image) : BaseVideoItemProvider() {
    override fun getBaseVideoHolder(view: View): BaseVideoHolder {
        return ImageHolder(view,viewModel)
    }

    override fun convert(helper: BaseViewHolder, item: IVideoSourceModel) {
        super.convert(helper, item)
        // Holders made by getBaseVideoHolder are ImageHolders, so this check passes for this
        // provider's own holders, and each item routed here is cast to VideoItemInfo.
        if (helper is ItemProviderUploadImage.ImageHolder) {
            helper.data = item as VideoItemInfo
        }
    }

    class ImageHolder(val view: View, val viewModel: LearnQuestionViewModel) : BaseVideoHolder(view) {
        private val tvTitle = getView<TextView>(R.id.tv_title)
        private val tvContent = getView<TextView>(R.id.tv_content)
        private val tvTag = getView<TextView>(R.id.tv_tag)
        private val tvDesc = getView<TextView>(R.id.tv_desc)
        private val llUserQuestion = getView<View>(R.id.ll_user_question)
        private val tvPhotoList = getView<RecyclerView>(R.id.rv_photo_video)
        private val photoAdapter by lazy { PhotoAdapter() }
        // True while the image picker is open, so leaving the page does not lock the question
        var gotoPickerImage = false

        /**
         * Holds one entry per required image, in slot order, and an empty string marks an unfilled
         * slot. A position here matches QuestionImageInfo.index and the adapter position.
         */
        private val photoUrlList by lazy { mutableListOf<String>() }

        private val callBack = object : ImagePickerBridgeActivity.ImagePickerCallBack{
            override fun getImageUrl(images: List<String>?) {
                gotoPickerImage = false
                // A value of -1 means no picker was opened from this holder, so the result is
                // dropped and the spinner is left alone.
                if (currentPickerPosition == -1){
                    return
                }
                // Only the first returned image is used, and it replaces the slot the picker was
                // opened from, not the next free one.
                // An upload failure returns no image: the slot stays empty.
                val url = images?.firstOrNull()
                if (url == null) {
                    loadingView?.visibility = View.GONE
                    return
                }
                photoUrlList[currentPickerPosition] = url
                setQuestionInfoImageList()
                setDataToAdapter(true)
                loadingView?.visibility = View.GONE
            }

            override fun getImageCancel() {
                gotoPickerImage = false
                if (currentPickerPosition == -1){
                    return
                }
                loadingView?.visibility = View.GONE
            }
        }

        /**
         * Holds the slot the picker was opened for. It is set only in startPickerImage, so a
         * callback always writes to the most recently tapped slot.
         */
        var currentPickerPosition = -1

        /**
         * Points to the spinner inside the tapped slot's item view. It is looked up at tap time
         * and hidden when the picker returns or is cancelled.
         */
        var loadingView:AVLoadingIndicatorView? = null

        /**
         * Rebuilds the saved answers from scratch, keeping empty slots as entries so the indices
         * stay aligned. For example, slots ["a",""] give (0,"a") and (1,"").
         */
        private fun setQuestionInfoImageList(){
            val questionUserAnswerImages = ArrayList<QuestionImageInfo>()
            var index = 0
            for (item in photoUrlList){
                questionUserAnswerImages.add(QuestionImageInfo(index,item))
                index++
            }

            this.data?.let {
                it.questionInfo.userAnswerImages.clear()
                it.questionInfo.userAnswerImages.addAll(questionUserAnswerImages)
            }
        }

        /**
         * Maps slots to PhotoInfo with a 1-based index, type 1 when filled and type 0 when empty.
         * addVisibility stays true only when no slot is empty. Deletes and the first bind pass
         * false, so only a picker result can trigger the follow-up.
         */
        private fun setDataToAdapter(actionAdd:Boolean = false){
            var addVisibility = true
            var index = 1
            val photoList = mutableListOf<PhotoInfo>()
            for (item in photoUrlList){
                if (item.isNotEmpty()){
                    photoList.add(PhotoInfo(index,1,item))
                }else{
                    photoList.add(PhotoInfo(index,0,item))
                    addVisibility = false
                }
                index++
            }
            photoAdapter.setList(photoList)

            // Filling the last empty slot, for example going from ["a",""] to ["a","b"], reports
            // the analysis after 1500 ms and scrolls on, unless the question was locked during the
            // wait.
            if (actionAdd && addVisibility){
                view.postDelayed({
                    this.data?.let {
                        if (!it.questionInfo.haslocked){
                            viewModel.imageAnalysisEnter(it.questionInfo)
                            scrollToNext()
                        }
                    }
                },1500)
            }
        }

        override fun initViewByData() {
            this.data?.let {
                tvTitle.text = "@实操题"
                tvTag.text = "上滑查看下一题"
                tvContent.text = HtmlCompat.fromHtml(it.questionInfo.questionStem,HtmlCompat.FROM_HTML_MODE_LEGACY)
                // INVISIBLE rather than GONE keeps the panel laid out, so startInAnim can read its
                // width.
                llUserQuestion.visibility = View.INVISIBLE

                val questionInfo = it.questionInfo
                // A non-empty subText replaces the generated upload prompt.
                val descText = if (it.subText.isEmpty()){
                    "您需要上传${questionInfo.imageCount}张图片："
                }else{
                    it.subText
                }
                tvDesc.text = descText

                val imageCount = questionInfo.imageCount
                photoUrlList.clear()
                
                // Starts with imageCount empty slots. A count of 0 gives an empty range and no
                // slots.
                for (i in 0..imageCount -1){
                    photoUrlList.add("")
                }

                // Puts saved answers back into their slots. Each saved index must be below
                // imageCount, or the assignment throws.
                for (item in questionInfo.userAnswerImages){
                    photoUrlList[item.index] = item.content
                }
            }


            // Taps on a locked question only show a toast, and no slot changes.
            photoAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (data?.questionInfo?.haslocked == true){
                    ToastUtils.showToast(view.context,"您已经回答了该问题")
                    return@setOnItemChildClickListener
                }

                val item = adapter.data[position] as PhotoInfo
                when(view.id){
                    R.id.iv_photo ->{
                        // Only empty slots open the picker. Tapping a filled image does nothing.
                        if (item.type == 0){
                            startPickerImage(position)
                            // The spinner is a sibling of the tapped image, so it is found through
                            // the clicked view's parent.
                            loadingView = (view.parent as ViewGroup).findViewById(R.id.loadingView)
                            loadingView?.visibility = View.VISIBLE
                        }
                    }

                    R.id.iv_delete ->{
                        // Finds the slot by URL, so when the same URL sits in two slots, the first
                        // one is cleared.
                        val indexOf = photoUrlList.indexOf(item.url)
                        photoUrlList[indexOf] = ""
                        setQuestionInfoImageList()
                        setDataToAdapter()
                    }
                }
            }

            val manager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            tvPhotoList.layoutManager = manager
            
            tvPhotoList.adapter = photoAdapter
            setDataToAdapter()
        }

        /**
         * Slides the question panel in once, when the progress check passes and the course-confirm
         * question hasn't been asked. The visibility check stops the animation from restarting on
         * every progress tick.
         */
        override fun setCurrentVideoProgress(position: Int, duration: Int) {
            super.setCurrentVideoProgress(position, duration)
            if (getShowQuestionLayout(position,duration)){
                if (data?.questionInfo?.hasAskCourseConfirm == false){
                    if (llUserQuestion.visibility != View.VISIBLE){
                        startInAnim().apply {
                            addListener(object : Animator.AnimatorListener{
                                override fun onAnimationStart(animation: Animator) {
                                    llUserQuestion.visibility = View.VISIBLE
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }

                            })

                            start()
                        }
                    }
                }
            }
        }

        /**
         * Moves the panel from one full width to the left back to its resting position, linearly
         * over 500 ms.
         */
        private fun startInAnim(): Animator{
            return ObjectAnimator.ofFloat(llUserQuestion,"translationX",-llUserQuestion.width.toFloat(),0F).apply {
                duration = 500
                interpolator = LinearInterpolator()
            }
        }

        /**
         * Records the slot and marks the picker open before launching. Constructing the bridge
         * starts the pick, and the result arrives in callBack.
         */
        private fun startPickerImage(index: Int){
            currentPickerPosition = index
            gotoPickerImage = true
            if (data == null){
                return
            }

            ImagePickerBridgeActivity(view.context,"choseImg",callBack,1)
        }

        /**
         * Reports that the question stem was shown each time this item becomes the current one.
         */
        override fun enterVideo() {
            this.data?.let {
                viewModel.stemEnter(it.questionInfo)
            }
        }

        /**
         * Stays shorter than 1000 ms are ignored completely: nothing is reported and nothing is
         * locked. Longer stays report the analysis and the leave with the stay time and video
         * position.
         */
        override fun leaveVideo(stayInTime: Long) {
            if (stayInTime < 1000){
                return
            }
            this.data?.let {
                viewModel.imageAnalysisEnter(it.questionInfo)
                viewModel.stemImageLeave(it.questionInfo,stayInTime,currentVideoPosition)
            }

            if (!gotoPickerImage){
                lockedQuestion()
            }
        }
    }
}
