/*
 * Shows a bottom dialog for handling one alarm, either as a false report or as brought under
 * control. In it the user picks a reason, writes a note and attaches up to five photos or videos
 * before submitting. invokeAction puts an action code and an AlarmListItemInfo into the intent,
 * onCreate reads them, and onResume builds the dialog once. On confirm, any chosen files are
 * uploaded first through UploadViewModel, and the returned paths are joined and sent with the
 * reason and note to AlarmV2ViewModel.conductAlarm. View-model state then shows toasts, toggles
 * the loading overlay and dismisses the dialog, and dismissing finishes the activity.
 */
package com.selmebex.dingbaoxin.eventv2.alarm.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.utils.MediaFileUtil
import com.orhanobut.logger.Logger
import com.selmebex.core.base.RootActivity
import com.selmebex.core.upload.UploadUtils
import com.selmebex.core.upload.UploadViewModel
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.eventv2.adapter.AlarmReasonAdapter
import com.selmebex.dingbaoxin.eventv2.adapter.AlarmReasonBean
import com.selmebex.dingbaoxin.eventv2.alarm.AlarmV2Reason
import com.selmebex.dingbaoxin.eventv2.alarm.viewmodel.AlarmV2ViewModel
import com.selmebex.dingbaoxin.eventv2.model.AlarmListItemInfo
import com.selmebex.dingbaoxin.imagepicker.cover.SaveActivityCoverLoader
import com.selmebex.dingbaoxin.imagepicker.loader.GlideLoader
import com.selmebex.dingbaoxin.imagepicker.video.ArtLoadFactory
import com.selmebex.dingbaoxin.net.bean.PhotoVideoInfo
import com.selmebex.dingbaoxin.net.ok3.reponse.AlarmToImInfo
import com.selmebex.dingbaoxin.ui.adapters.PhotoVideoAdapter

import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.impl.NumIndicator
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader
import net.mikaelzero.mojito.loader.MultiContentLoader
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory

import org.koin.android.ext.android.inject

class AlarmV2DialogActivity : RootActivity() {
    private val mAlarmV2ViewModel by inject<AlarmV2ViewModel>()
    private var customDialog: CustomDialog? = null
    /**
     * Action code read from the intent; -1 means it is absent or unread, and onResume builds a
     * dialog only for 2 or 4.
     */
    private var actionCode = -1
    /**
     * Ten reasons offered for selection. Their selection flags live on these shared beans, so the
     * flags are cleared each time a dialog is built and on every tap.
     */
    private val alarmReasonList: List<AlarmReasonBean> by lazy {
        arrayListOf(
            AlarmReasonBean(false, AlarmV2Reason.REASON_0),
            AlarmReasonBean(false, AlarmV2Reason.REASON_1),
            AlarmReasonBean(false, AlarmV2Reason.REASON_2),
            AlarmReasonBean(false, AlarmV2Reason.REASON_3),
            AlarmReasonBean(false, AlarmV2Reason.REASON_4),
            AlarmReasonBean(false, AlarmV2Reason.REASON_5),
            AlarmReasonBean(false, AlarmV2Reason.REASON_6),
            AlarmReasonBean(false, AlarmV2Reason.REASON_7),
            AlarmReasonBean(false, AlarmV2Reason.REASON_8),
            AlarmReasonBean(false, AlarmV2Reason.REASON_9),
        )
    }
    private val mAlarmReasonAdapter by lazy { AlarmReasonAdapter().apply { setList(alarmReasonList) } }
    /**
     * Stays -1 until a reason is tapped or the misinformation path fixes it, and confirm refuses
     * to submit while it is -1.
     */
    var selectedReasonId = -1
    var desc = ""
    /**
     * Remote paths returned by the upload, joined with commas in doConductAlarm; it is emptied
     * before a submit that has no files.
     */
    var mResultList = ArrayList<String>()
    /**
     * Adapter rows: one per chosen file, plus a trailing default PhotoVideoInfo while fewer than
     * maxCount files are chosen. The click handler treats that default row as the add slot (type
     * 0).
     */
    private var mPhotoVideoList = arrayListOf(PhotoVideoInfo())
    /**
     * Local paths of the chosen files, in the same order as the file rows, so a row position also
     * indexes this list. These are the paths that get uploaded and that the picker preselects.
     */
    private var mPhotoVideoPathList = ArrayList<String>()
    var rvPhotoVideo: RecyclerView? = null
    var tvUploadTag: View? = null
    private val photoVideoAdapter by lazy { PhotoVideoAdapter(R.layout.item_photo_video_small) }
    var de_title: EditText? = null
    /**
     * Assigned only for action codes 2 and 4; doConductAlarm reads its id.
     */
    private lateinit var mAlarmInfo: AlarmListItemInfo
    /**
     * Set to the upload tag on success, but not passed to the submit call.
     */
    private var attachments = ""
    /**
     * Created inside the dialog's init view, so code outside that view checks isInitialized before
     * using it.
     */
    lateinit var loadingView: DBXLoadingView
    private val mUploadViewModel by inject<UploadViewModel>()

    /**
     * Reads the action code and the alarm record. Any code other than 2 or 4 leaves mAlarmInfo
     * unassigned.
     */
    private fun getIntentExtra() {
        intent.extras?.let {
            actionCode = it.getInt(ACTIONCODE, -1)
            when (actionCode) {
                ACTION_ALARM_MISINFORMATION -> {
                    mAlarmInfo = it.getSerializable(DATA) as AlarmListItemInfo
                }
                ACTION_ALARM_UNDER_CONTROL -> {
                    mAlarmInfo = it.getSerializable(DATA) as AlarmListItemInfo
                }
            }
        }
        // With no extras or no code, the activity toasts and closes, though observation below
        // still starts.
        if (actionCode == -1) {
            toast("传入参数异常")
            finish()
        }
        startObserve()
    }

    /**
     * Reacts to view-model state only once a dialog exists. A success value toasts and dismisses
     * the dialog, which finishes the activity through the dismiss listener. An error is toasted,
     * and the loading flag drives the overlay when it has been created.
     */
    private fun startObserve() {
        mAlarmV2ViewModel.uiState.observeOneOff(this) {
            it?.apply {
                customDialog ?: return@apply
                successConduct?.let {
                    toast("处理完毕")
                    customDialog?.dismiss()
                }
                showError?.let {
                    toast(it)
                }
                if (this@AlarmV2DialogActivity::loadingView.isInitialized) {
                    if (showLoading) {
                        loadingView.show()
                    } else {
                        loadingView.hide()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
    }

    /**
     * Runs after onCreate and again on return from the picker. The null check keeps the dialog,
     * the chosen reason and the files from being rebuilt on that return.
     */
    override fun onResume() {
        super.onResume()
        if (customDialog != null) return
        when (actionCode) {
            ACTION_ALARM_MISINFORMATION -> {
                showAlarmConductDialog(true)
            }
            ACTION_ALARM_UNDER_CONTROL -> {
                showAlarmConductDialog()
            }
        }
        // A null dialog here means the code was neither 2 nor 4 (for example 0 from invokeCome),
        // so the activity logs and closes.
        if (customDialog == null) {
            Logger.e("AlarmDialogActivity启动参数异常")
            finish()
        } else {
            // Any dismissal, including the success path in startObserve, ends the activity.
            customDialog?.setOnDismissListener {
                finish()
            }
        }
    }

    private fun initLoadingView(rootView: FrameLayout) {
        val bbView = DBXLoadingView(rootView)
        bbView.loadingText = "处理中"
        loadingView = bbView
    }

    /**
     * Every close plays the bottom exit animation, with no enter animation for the screen
     * underneath.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottom_exit)
    }

    /**
     * Uploads every path in mPhotoVideoPathList under the alarm folder, and only on success is the
     * alarm submitted. An upload error shows a toast and leaves the dialog open, so confirm can be
     * pressed again.
     */
    private fun doUploadFile() {
        mUploadViewModel.uploadFile(mPhotoVideoPathList, UploadUtils.getUploadFilePath("alarm/","alarm"), object : UploadViewModel.CallBack {
            override fun onSuccess(ossTag: String, resultList: ArrayList<String>) {
                attachments = ossTag
                mResultList = resultList
                doConductAlarm()
            }

            override fun showLoading(show: Boolean) {
                if (show) {
                    loadingView.show()
                } else {
                    loadingView.hide()
                }
            }

            override fun onError(errorMsg: String) {
                toast(errorMsg)
            }
        })
    }

    /**
     * Rebuilds rows and paths from a picker result in order, tagging each file as video (2) or
     * image (1) by its file type. A null list changes nothing. For example, 3 paths give rows
     * [image, image, video, add slot] and scroll to the add slot, while 5 paths give five rows and
     * no add slot.
     */
    private fun resetPhotoVideoList(data: ArrayList<String>?) {
        data?.let {
            if (it.isNotEmpty()) {
                tvUploadTag?.visibility = View.GONE
            } else {
                tvUploadTag?.visibility = View.VISIBLE
            }
            mPhotoVideoList.clear()
            mPhotoVideoPathList.clear()
            it.forEach { locationPath ->
                mPhotoVideoList.add(
                        PhotoVideoInfo().apply {
                            type = if (MediaFileUtil.isVideoFileType(locationPath)) 2 else 1
                            this.locationPath = locationPath
                            url = ""
                        }
                )
                mPhotoVideoPathList.add(locationPath)
            }
            if (mPhotoVideoList.size < maxCount) {
                mPhotoVideoList.add(PhotoVideoInfo())
            }
            photoVideoAdapter.setList(mPhotoVideoList)
            rvPhotoVideo?.scrollToPosition(photoVideoAdapter.data.size - 1)
        }
    }

    /**
     * Opens a mixed image and video picker capped at maxCount. It preselects the current paths, so
     * the result is the whole new selection.
     */
    private fun startPickerPhoto() {
        ImagePicker.getInstance()
                .showImage(true)
                .showVideo(true)
                .filterGif(false)
                .setMaxCount(maxCount)
                .setSingleType(false)
                .setImagePaths(mPhotoVideoPathList)
                .setImageLoader(GlideLoader())
                .start(this, REQUEST_SELECT_IMAGES_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // selectItems carries the full selection, so the lists are replaced rather than appended
        // to.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK) {
            resetPhotoVideoList(data?.getStringArrayListExtra("selectItems"))
        }
    }

    /**
     * Builds a fresh dialog with every reason unselected. With isMisInfo the reason header is
     * hidden and REASON_9 is used; otherwise the reason list allows a single choice.
     */
    private fun showAlarmConductDialog(isMisInfo: Boolean = false) {
        alarmReasonList.forEach {
            it.selected = false
        }
        val dialog = CustomDialog(this@AlarmV2DialogActivity, R.layout.dialog_alarm_v2_conduct, true, Gravity.BOTTOM, 0, 1.0f)
        dialog.setInitView {
            if (isMisInfo) {
                // 误报时隐藏原因选择，直接使用固定原因
                dialog.findViewById<View>(R.id.layout_header)?.visibility = View.GONE
                selectedReasonId = AlarmV2Reason.REASON_9.id
            } else {
                dialog.findViewById<RecyclerView>(R.id.rv_alarm_reason)?.adapter = mAlarmReasonAdapter
                // Clearing every flag before setting the tapped one keeps at most one reason
                // selected.
                mAlarmReasonAdapter.setOnItemClickListener { adapter, view, position ->
                    alarmReasonList.forEach {
                        it.selected = false
                    }
                    val item = alarmReasonList[position]
                    item.selected = true
                    selectedReasonId = item.mAlarmV2Reason.id
                    adapter.notifyDataSetChanged()
                }
            }
            rvPhotoVideo = dialog.findViewById(com.selmebex.dbx.R.id.rv_photo_video)
            tvUploadTag = dialog.findViewById(R.id.tv_upload_tag)
            rvPhotoVideo?.let { it ->
                it.layoutManager = LinearLayoutManager(this@AlarmV2DialogActivity, LinearLayoutManager.HORIZONTAL, false)
                photoVideoAdapter.apply {
                    setList(mPhotoVideoList)
                    setOnItemChildClickListener(onItemChildClickListener)
                }
                it.adapter = photoVideoAdapter
                // Starts with no files: the upload hint is visible and only the add slot is shown.
                resetPhotoVideoList(ArrayList())
            }
            de_title = dialog.findViewById(com.selmebex.dbx.R.id.de_title)
            // Confirm needs a reason. With files it uploads and then submits; without files it
            // clears mResultList first, so paths from an earlier upload are not sent.
            dialog.findViewById<TextView>(com.selmebex.dbx.R.id.confirm)?.setOnClickListener {
                if (selectedReasonId == -1) {
                    toast("您没有选择报警原因", false)
                    return@setOnClickListener
                }
                desc = de_title?.text.toString().trim()
                if (mPhotoVideoPathList.isNotEmpty()) {
                    doUploadFile()
                } else {
                    mResultList = ArrayList()
                    doConductAlarm()
                }
            }
            // The loading overlay exists only if the layout has this container.
            dialog.findViewById<FrameLayout>(R.id.loadingroot)?.let {
                initLoadingView(it)
            }
        }
        dialog.show()
        customDialog = dialog
    }

    /**
     * Upper bound on chosen files, used by the picker and to decide whether the add slot is kept.
     */
    private val maxCount = 5
    private val onItemChildClickListener = object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            when (view.id) {
                // A file row opens a full-screen viewer over the local paths, starting at the
                // tapped position. The positions line up because file rows come first, in the same
                // order as mPhotoVideoPathList, and the add slot is last.
                R.id.iv_photo -> {
                    val photoVideoInfo = adapter.data[position] as PhotoVideoInfo
                    if (photoVideoInfo.type != 0) {
                        rvPhotoVideo?.let {
                            Mojito.with(this@AlarmV2DialogActivity)
                                    .urls(mPhotoVideoPathList, mPhotoVideoPathList)
                                    .position(position)
                                    .views(it, R.id.iv_photo)
                                    .autoLoadTarget(false)
                                    .setActivityCoverLoader(SaveActivityCoverLoader())
                                    .setProgressLoader(object : InstanceLoader<IProgress> {
                                        override fun providerInstance(): IProgress {
                                            return DefaultPercentProgress()
                                        }
                                    })
                                    .setMultiContentLoader(object : MultiContentLoader {
                                        // Chooses a video loader or an image loader for each page,
                                        // by the file type of that row's local path.
                                        override fun providerLoader(position: Int): ImageViewLoadFactory {
                                            val photoVideo = adapter.data[position] as PhotoVideoInfo
                                            return if (MediaFileUtil.isVideoFileType(photoVideo.locationPath)) {
                                                ArtLoadFactory()
                                            } else {
                                                SketchImageLoadFactory()
                                            }
                                        }

                                        override fun providerEnableTargetLoad(position: Int): Boolean {
                                            return false
                                        }
                                    })
                                    .setIndicator(NumIndicator())
                                    .start()
                        }
                    } else {
                        // The row count includes the add slot, so for example 4 files plus the
                        // slot gives 5, which is below maxCount + 1 and opens the picker.
                        if (adapter.data.size < maxCount + 1) {
                            // 未达到上限，可以继续添加
                            startPickerPhoto()
                        } else {
                            toast("最多可以上传9个图片和视频")
                        }
                    }
                }
                // Removes the tapped row and its path, then shows the upload hint again if no
                // files remain. A full list had no add slot, so one is appended and the list is
                // handed to the adapter again before the refresh.
                R.id.iv_delete -> {
                    val photoVideoInfo = adapter.data[position] as PhotoVideoInfo
                    photoVideoAdapter.data.remove(photoVideoInfo)
                    mPhotoVideoList.remove(photoVideoInfo)
                    mPhotoVideoPathList.remove(photoVideoInfo.locationPath)
                    if (mPhotoVideoPathList.isNotEmpty()) {
                        tvUploadTag?.visibility = View.GONE
                    } else {
                        tvUploadTag?.visibility = View.VISIBLE
                    }
                    if (mPhotoVideoList.none { it.type == 0 }) {
                        mPhotoVideoList.add(PhotoVideoInfo())
                        photoVideoAdapter.setList(mPhotoVideoList)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Joins the uploaded paths with commas, so ["a","b"] becomes "a,b", and an empty list gives an
     * empty string.
     */
    private fun doConductAlarm() {
        val sb = StringBuffer()
        mResultList.forEach {
            sb.append(it).append(',')
        }
        // 去掉末尾多余的逗号
        val ossPaths = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else ""
        // Sends the alarm id with the chosen reason, the trimmed note and the joined paths; the
        // outcome comes back through the observer set up in startObserve.
        mAlarmV2ViewModel.conductAlarm(mAlarmInfo.id, selectedReasonId, desc, ossPaths)
    }

    companion object {
        private const val PARAMS = "params"
        private const val ACTIONCODE = "actionCode"
        private const val DATA = "data"
        private const val REQUEST_SELECT_IMAGES_CODE = 1
        const val ACTION_ALARM_COME = 0
        const val ACTION_ALARM_MISINFORMATION = 2
        const val ACTION_ALARM_UNDER_CONTROL = 4

        fun invokeCome(context: Context, data: AlarmToImInfo) {
            val bundle = Bundle().apply {
                putSerializable(DATA, data)
                putInt(ACTIONCODE, 0)
            }
            startAlarmEvent(context, bundle)
        }

        /**
         * Starts the activity with an action code and an alarm record. A dialog opens only for
         * ACTION_ALARM_MISINFORMATION or ACTION_ALARM_UNDER_CONTROL.
         */
        fun invokeAction(context: Context, action: Int, info: AlarmListItemInfo) {
            val bundle = Bundle().apply {
                putInt(ACTIONCODE, action)
                putSerializable(DATA, info)
            }
            startAlarmEvent(context, bundle)
        }

        private fun startAlarmEvent(context: Context, bundle: Bundle) {
            val intent = Intent(context, AlarmV2DialogActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }
}
