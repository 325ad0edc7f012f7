/*
 * Shows one alarm's details in a single list: headers hold the alarm, the handled record when
 * present, then either a confirm form or a handling form, then a history title, and history
 * entries fill the rows. initData copies the alarm id into the handling ViewModel and starts the
 * loads; startObserve sends each history result to initAdapterByResponse, which rebuilds every
 * header. The handling form gathers a reason, a description and photos or videos from ImagePicker,
 * which arrive in onActivityResult. The fragment keeps the media list and its path list in step,
 * with an add tile at the end of the media list. After a successful handling request,
 * needShowConductLayout turns false and the history is reloaded, so the rebuilt headers leave out
 * the form.
 */
package com.selmebex.dingbaoxin.event.alarm.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.contrarywind.view.WheelView
import com.just.agentweb.AgentWeb
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.utils.MediaFileUtil
import com.selmebex.core.base.BaseVMFragment
import com.selmebex.core.base.Refresher
import com.selmebex.core.base.getColorCompat
import com.selmebex.core.upload.UploadUtils
import com.selmebex.core.upload.UploadViewModel
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.custom.GridItemDecoration
import com.selmebex.dingbaoxin.databinding.HeaderAlarmDetailBinding
import com.selmebex.dingbaoxin.databinding.HeaderAlarmDetailConductedBinding
import com.selmebex.dingbaoxin.databinding.HeaderAlarmDetailConductingBinding
import com.selmebex.dingbaoxin.event.alarm.viewmodel.AlarmDetailViewModel
import com.selmebex.dingbaoxin.event.alarm.viewmodel.AlarmHandleViewModel
import com.selmebex.dingbaoxin.event.workorder.activity.AlarmToWorkOrder
import com.selmebex.dingbaoxin.event.workorder.activity.CreateWorkOrderActivity
import com.selmebex.dingbaoxin.imagepicker.cover.SaveActivityCoverLoader
import com.selmebex.dingbaoxin.imagepicker.loader.GlideLoader
import com.selmebex.dingbaoxin.imagepicker.video.VideoPlayerLoader
import com.selmebex.dingbaoxin.net.bean.PhotoVideoInfo
import com.selmebex.dingbaoxin.net.response.AlarmHandler
import com.selmebex.dingbaoxin.net.response.AlarmHistoryInfoResponse
import com.selmebex.dingbaoxin.net.response.AlarmListItem
import com.selmebex.dingbaoxin.ui.adapters.PhotoVideoAdapter
import com.selmebex.dingbaoxin.ui.bean.AlarmReason
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter
import com.selmebex.dingbaoxin.web.custom.H5WebView
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.impl.NumIndicator
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.ContentLoader
import net.mikaelzero.mojito.loader.InstanceLoader
import net.mikaelzero.mojito.loader.MultiContentLoader
import net.mikaelzero.mojito.view.sketch.SketchContentLoaderImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Implements Refresher, but onRefresh does nothing, so reloads only happen from startObserve after
 * a successful handling request.
 */
class AlarmDetailTabFragment : BaseVMFragment<AlarmDetailViewModel>(), Refresher {
    companion object {
        fun newInstance(): AlarmDetailTabFragment {
            return AlarmDetailTabFragment()
        }
    }

    /**
     * Gets alarmId in initData before any request, and sends the handle and confirm requests; its
     * uiState drives the toasts and the reload in startObserve.
     */
    private val mAlarmHandleViewModel: AlarmHandleViewModel by inject()
    private val mUploadViewModel: UploadViewModel by inject()
    private lateinit var mHeaderAlarmDetailBinding: HeaderAlarmDetailBinding
    /**
     * Only addConductLayout assigns this, and only while needShowConductLayout is true;
     * createWorkOrder, conductAlarm, photo preview and onActivityResult read it, so they need the
     * handling form to have been built first.
     */
    lateinit var mHeaderAlarmDetailConductingBinding: HeaderAlarmDetailConductingBinding
    private lateinit var mHeaderAlarmDetailConductedBinding: HeaderAlarmDetailConductedBinding
    private val alarmHistoryAdapter: BaseBinderAdapter = BaseBinderAdapter()
    private lateinit var headerTitle: View
    private lateinit var headerConfirm: View
    private lateinit var loadingView: DBXLoadingView
    /**
     * Holds the tag from the last successful upload; conductAlarm sends it only while at least one
     * media path is selected.
     */
    private var attachments = ""
    /**
     * Assigned only when a history response carries a non-null alarm; the header rebuild and
     * confirmAlarm's branch condition read it afterwards.
     */
    private lateinit var mAlarmListItem: AlarmListItem
    /**
     * The chosen entry's index decides confirmAlarm's type: index 0 gives 5, any other result
     * gives 1.
     */
    private val confirmOpinionList = arrayListOf("确认已处理完毕", "重新处理")
    /**
     * Starts true and turns false when current-user info equals 4 or after a successful handling
     * request; once false, addConductLayout hides the form instead of building it.
     */
    private var needShowConductLayout: Boolean = true
    private var customH5WebView: AgentWeb? = null
    private val mH5WebView by lazy { H5WebView(requireActivity(), true) }
    /**
     * Starts with one default PhotoVideoInfo; onActivityResult always appends a fresh default
     * entry at the end, and the click handler treats an entry of type 0 as the add tile.
     */
    private var mPhotoVideoList = arrayListOf(PhotoVideoInfo())
    /**
     * Local paths of the selected media only, with no entry for the tile, so media at adapter
     * position i has its path at index i; it feeds preview, picker preselection, upload and the
     * work order.
     */
    internal var mPhotoVideoPathList = arrayListOf<String>()
    private val photoVideoAdapter by lazy { PhotoVideoAdapter() }
    private val onItemChildClickListener = OnItemChildClickListener { ad, view, position ->
        when (view.id) {
            R.id.iv_photo -> {
                val photoVideoInfo = ad.data[position] as PhotoVideoInfo
                // A type other than 0 means real media, so it opens a Mojito preview at the
                // clicked position, using the paths as both thumbnails and originals.
                if (photoVideoInfo.type != 0) {
                    Mojito.with(context)
                        .urls(mPhotoVideoPathList, mPhotoVideoPathList)
                        .position(position)
                        .views(mHeaderAlarmDetailConductingBinding.rvPhotoVideo, R.id.iv_photo)
                        .autoLoadTarget(false)
                        .setActivityCoverLoader(SaveActivityCoverLoader())
                        .setProgressLoader(object : InstanceLoader<IProgress> {
                            override fun providerInstance(): IProgress {
                                return DefaultPercentProgress()
                            }
                        })
                        .setMultiContentLoader(object : MultiContentLoader {
                            override fun providerLoader(position: Int): ContentLoader {
                                // Chooses a loader per page: type 2 entries play as video, all
                                // others load as images.
                                return if ((ad.data[position] as PhotoVideoInfo).type == 2) {
                                    VideoPlayerLoader()
                                } else {
                                    SketchContentLoaderImpl()
                                }
                            }
                        })
                        .setIndicator(NumIndicator())
                        .start()
                } else {
                    // ad.data includes the add tile, so a size below maxCount + 1 means fewer than
                    // maxCount media; for example 9 media plus the tile gives 10, which shows the
                    // limit toast instead of opening the picker.
                    if (ad.data.size < maxCount + 1) {
                        startPickerPhoto()
                    } else {
                        toast("最多可以上传${maxCount}个图片和视频")
                    }
                }
            }
            R.id.iv_delete -> {
                val data = ad.data[position] as PhotoVideoInfo
                // Removes the entry from the adapter data and from both lists, so preview
                // positions and the upload set stay aligned with what is shown; remove drops the
                // first equal path.
                photoVideoAdapter.data.remove(data)
                mPhotoVideoList.remove(data)
                mPhotoVideoPathList.remove(data.locationPath)
                ad.notifyDataSetChanged()
            }
        }
    }

    /**
     * Matched in onActivityResult to accept only this picker's result.
     */
    private val REQUEST_SELECT_IMAGES_CODE = 0x01
    /**
     * Caps the picker selection and drives the add-tile check in the click handler.
     */
    private val maxCount = 9

    private val dividerItemDecoration by lazy {
        GridItemDecoration(
            ColorDrawable(getColorCompat(R.color.gray666666)),
            1
        )
    }

    override fun onRefresh() {

    }

    /**
     * Gets the ViewModel shared at the hosting activity's scope, so alarmId and mAlarmListItem
     * come from whoever set them there.
     */
    override fun initVM(): AlarmDetailViewModel = getSharedViewModel()

    /**
     * Binds the history adapter and divider, then adds the alarm header as the first header with
     * the ViewModel's item so it has content before any response; the loading view wraps
     * fl_content and is used during uploads.
     */
    override fun initView() {
        mBinding.apply {
            setVariable(1, alarmHistoryAdapter)
            setVariable(7, dividerItemDecoration)
        }

        mHeaderAlarmDetailBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.header_alarm_detail,
            null,
            false
        )
        alarmHistoryAdapter.addHeaderView(mHeaderAlarmDetailBinding.root)
        mHeaderAlarmDetailBinding.setVariable(9, AlarmListPresenter)
        mHeaderAlarmDetailBinding.setVariable(3, mViewModel.mAlarmListItem)
        val fl_content = requireView().findViewById<View>(R.id.fl_content) as FrameLayout
        loadingView = DBXLoadingView(fl_content)
    }


    /**
     * 以wheelDialog的形式显示一个dialog
     */
    private fun showWheelDialog(
        dataList: ArrayList<String>,
        selectedIndex: Int,
        resultHandle: (result: String) -> Unit
    ) {
        // Without an attached activity no dialog is shown and resultHandle is never called.
        activity?.let {
            val dialog =
                CustomDialog(it, R.layout.dialog_wheel_bottom, true, Gravity.BOTTOM, widthRatio = 1F)
            // WheelDialogSetup receives the dialog, the entries, the starting index and the
            // callback that writes the chosen string.
            dialog.setInitView(WheelDialogSetup(dialog, dataList, selectedIndex, resultHandle))
            dialog.show()
        }
    }


    /**
     * Called for every history result, including the reload after handling; it rebuilds all
     * headers in a fixed order: alarm, handled record if any, then confirm form or handling form,
     * then the history title.
     */
    private fun initAdapterByResponse(alarmHistoryInfoResponse: AlarmHistoryInfoResponse) {
        //预警信息所需数据处理
        if (alarmHistoryInfoResponse.alarm != null) {
            mAlarmListItem = alarmHistoryInfoResponse.alarm
            mHeaderAlarmDetailBinding.alarmListItem = alarmHistoryInfoResponse.alarm
        }

        alarmHistoryAdapter.apply {
            // Removing first keeps a reload from stacking duplicate headers; the handled and
            // confirm headers are inflated again each time.
            removeAllHeaderView()
            addHeaderView(mHeaderAlarmDetailBinding.root)
            mHeaderAlarmDetailBinding.setVariable(9, AlarmListPresenter)
            mHeaderAlarmDetailBinding.setVariable(3, mAlarmListItem)
            //预警已处理信息所需数据处理
            alarmHistoryInfoResponse.alarmHandler?.let {
                mHeaderAlarmDetailConductedBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.header_alarm_detail_conducted,
                    null,
                    false
                )
                addHeaderView(mHeaderAlarmDetailConductedBinding.root)
                mHeaderAlarmDetailConductedBinding.setVariable(9, AlarmListPresenter)
                mHeaderAlarmDetailConductedBinding.setVariable(
                    4,
                    alarmHistoryInfoResponse.alarmHandler
                )
            }
            //如果是已处理，并且处理是由当前用户执行的，需要显示确认layout
            if (mAlarmListItem.status == 4 && mAlarmListItem.monitors.contains(YmyUserManager.getUser().userId)) {
                // confirmAlarm reads its remark from this view, so it relies on this branch having
                // run.
                headerConfirm = layoutInflater
                    .inflate(R.layout.header_alarm_detail_confirm, null)
                addHeaderView(headerConfirm)
                // The bottom bar is reused here, with the right button rewired to confirmAlarm
                // instead of the handling listener.
                requireView().findViewById<View>(R.id.bottom_bar).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.btn_right).text = "关闭报警"
                requireView().findViewById<TextView>(R.id.btn_right).setOnClickListener {
                    confirmAlarm()
                }
                requireView().findViewById<LinearLayout>(R.id.ll_alarm_confirm_opinion)
                    .setOnClickListener {
                        showConfirmOpinionDialog()
                    }
                // Starts on the first opinion, which maps to confirm type 5 unless the user
                // changes it.
                requireView().findViewById<TextView>(R.id.tv_alarm_confirm_opinion).text =
                    confirmOpinionList[0]
            } else {
                addConductLayout()
            }
            //处理历史记录所需数据处理
            if (alarmHistoryInfoResponse.alarmHandlerList.isNotEmpty()) {
                // History rows and the title header appear only when the list is non-empty; the
                // title is added last, so it sits directly above the rows.
                addItemBinder(AlarmHandler::class.java, AlarmHistoryItemBinder())
                setList(alarmHistoryInfoResponse.alarmHandlerList)

                headerTitle =
                    layoutInflater.inflate(R.layout.header_alarm_history_title, null)
                headerTitle.findViewById<TextView>(R.id.tv_title).apply {
                    text = "操作历史"
                    setTextColor(getColorCompat(R.color.app_blue))
                }
                addHeaderView(headerTitle)
            }
            animationEnable = true
        }
    }

    /**
     * Works in two modes: with needShowConductLayout false it hides the form and the bottom bar
     * and returns; otherwise it builds a new form and wires the bar.
     */
    private fun addConductLayout() {
        if (!needShowConductLayout) {
            //如果不显示处理报警layout,隐藏跟处理有关的layout
            if (::mHeaderAlarmDetailConductingBinding.isInitialized) {
                mHeaderAlarmDetailConductingBinding.root.visibility = View.GONE
            }
            requireView().findViewById<View>(R.id.bottom_bar).visibility = View.GONE
            return
        }
        mHeaderAlarmDetailConductingBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.header_alarm_detail_conducting,
            null,
            false
        )
        alarmHistoryAdapter.addHeaderView(mHeaderAlarmDetailConductingBinding.root)
        // Prefills the handler with the current user's real name and the time formatted by
        // StringUtils.toNYR_HMS.
        mHeaderAlarmDetailConductingBinding.tvAlarmConductedPerson.text =
            YmyUserManager.getUser().realName
        mHeaderAlarmDetailConductingBinding.tvAlarmConductedTime.text =
            StringUtils.toNYR_HMS(System.currentTimeMillis())
        requireView().findViewById<TextView>(R.id.btn_left).text = "转工单"
        requireView().findViewById<TextView>(R.id.btn_left).setOnClickListener {
            createWorkOrder()
        }
        requireView().findViewById<TextView>(R.id.btn_right).text = "处理报警"
        // The right button's behaviour lives in UploadOrConductClickListener, which receives this
        // fragment.
        requireView().findViewById<TextView>(R.id.btn_right).setOnClickListener(UploadOrConductClickListener(this@AlarmDetailTabFragment))

        requireView().findViewById<LinearLayout>(R.id.ll_alarm_reason).setOnClickListener {
            showAlarmReasonDialog()
        }
        // The reason defaults to the first entry of getReasonList.
        requireView().findViewById<TextView>(R.id.tv_alarm_reason).text = getReasonList()[0]

        // The adapter gets the shared media list and the click listener again, then is bound into
        // the new form as variable 1.
        photoVideoAdapter.apply {
            setOnItemChildClickListener(onItemChildClickListener)
            setList(mPhotoVideoList)
        }
        mHeaderAlarmDetailConductingBinding.setVariable(1, photoVideoAdapter)
    }

    /**
     * Passes the alarm title, the selected local paths and the typed description to the work-order
     * screen.
     */
    internal fun createWorkOrder() {
        context?.let {
            CreateWorkOrderActivity.invoke(
                it,
                AlarmToWorkOrder(
                    mAlarmListItem.title,
                    mPhotoVideoPathList,
                    mHeaderAlarmDetailConductingBinding.edDesc.text.toString()
                )
            )
        }
    }

    /**
     * Uploads every selected path to the folder built by UploadUtils; only onSuccess stores the
     * tag and calls conductAlarm, so the handling request follows a successful upload, while an
     * error only shows a toast.
     */
    internal fun doUploadFile() {
        mUploadViewModel.uploadFile(
            mPhotoVideoPathList,
            UploadUtils.getUploadFilePath(
                "alarm/",
                "alarm"
            ),
            object : UploadViewModel.CallBack {
                override fun onSuccess(ossTag: String, resultList: ArrayList<String>) {
                    attachments = ossTag
                    conductAlarm()
                }

                override fun showLoading(show: Boolean) {
                    if (show) loadingView.show() else loadingView.hide()
                }

                override fun onError(errorMsg: String) {
                    toast(errorMsg)
                }

            }
        )
    }

    internal fun conductAlarm() {
        val reason = requireView().findViewById<TextView>(R.id.tv_alarm_reason).text.toString()
        // Maps the displayed reason text back to its key through AlarmReason.chineseKey; text
        // missing from that map gives a null key.
        val reasonKey = AlarmReason.chineseKey[reason]
        // Sends an empty attachment string when nothing is selected, so a tag left from an earlier
        // upload is not reused.
        mAlarmHandleViewModel.conductAlarm(reasonKey, mHeaderAlarmDetailConductingBinding.edDesc.text.toString(), if (mPhotoVideoPathList.isEmpty()) "" else attachments)
    }

    fun confirmAlarm() {
        // For example, with the second opinion shown indexOf returns 1 and the type is 1; text not
        // in the list gives -1, which also yields 1.
        val confirmType =
            if (confirmOpinionList.indexOf(requireView().findViewById<TextView>(R.id.tv_alarm_confirm_opinion).text.toString()) == 0)
                5 else 1
        // The remark comes from headerConfirm itself, found through another module's R class.
        val remark = headerConfirm.findViewById<EditText>(com.selmebex.dbx.R.id.ed_desc)
        mAlarmHandleViewModel.confirmAlarm(confirmType, remark.text.toString())
    }

    /**
     * alarmId must be copied before either load; both results arrive through startObserve, and the
     * web view needs the header inflated in initView.
     */
    override fun initData() {
        mAlarmHandleViewModel.alarmId = mViewModel.alarmId
        mViewModel.loadHistoryData()
        mViewModel.getCurrentUserAlarmInfo()
        activity?.let {
            initWebView(it, mHeaderAlarmDetailBinding.webRoot, "https://www.baidu.com/")
        }
    }

    /**
     * Builds a new list of AlarmReason.numberKey values in that map's order on every call; index 0
     * is the default reason.
     */
    private fun getReasonList(): ArrayList<String> {
        val reasonList = arrayListOf<String>()
        for ((_, value) in AlarmReason.numberKey) {
            reasonList.add(value)
        }
        return reasonList;
    }

    internal fun showConfirmOpinionDialog() {
        var currentIndex =
            confirmOpinionList.indexOf(requireView().findViewById<TextView>(R.id.tv_alarm_confirm_opinion).text.toString())
        // A value not in the list gives -1, which is clamped so the wheel starts at the first
        // entry.
        if (currentIndex <= 0) currentIndex = 0
        showWheelDialog(confirmOpinionList, currentIndex) {
            requireView().findViewById<TextView>(R.id.tv_alarm_confirm_opinion).text = it
        }

    }

    internal fun showAlarmReasonDialog() {
        var currentIndex =
            getReasonList().indexOf(requireView().findViewById<TextView>(R.id.tv_alarm_reason).text.toString())
        if (currentIndex <= 0) currentIndex = 0

        // The chosen string is written back to tv_alarm_reason, which conductAlarm later maps to a
        // key.
        showWheelDialog(getReasonList(), currentIndex) {
            requireView().findViewById<TextView>(R.id.tv_alarm_reason).text = it
        }
    }

    private fun startPickerPhoto() {
        // Preselecting the current paths means the result replaces the selection rather than
        // adding to it; images and videos are allowed, with GIFs not filtered out.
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

    override fun startObserve() {
        // A history result rebuilds the headers; current-user info equal to 4 hides the handling
        // form; errors become toasts.
        mViewModel.uiState.observe(this, Observer { model ->
            model?.apply {
                showSuccessHistoryData?.let {
                    initAdapterByResponse(it)
                }
                showSuccessCurrentUserInfo?.let {
                    if (it == 4) {
                        // The flag must change before the call so addConductLayout takes its
                        // hiding path.
                        needShowConductLayout = false
                        addConductLayout()
                    }
                }
                showError?.let {
                    toast(it)
                }
            }
        })
        mAlarmHandleViewModel.uiState.observe(this, Observer { model ->
            model?.apply {
                successConduct?.let {
                    toast("处理完毕")
                    // Setting the flag before reloading makes the rebuilt headers hide the form
                    // instead of adding a new one.
                    needShowConductLayout = false
                    mViewModel.loadHistoryData()
                }
                successConfirm?.let {
                    toast("处理已确认")
                    // A confirmed alarm closes the whole activity rather than refreshing.
                    activity?.finish()
                }
                showError?.let {
                    toast(it)
                }
            }
        })


    }

    private fun initWebView(act: Activity, rootView: FrameLayout, url: String) {
        // The AgentWeb returned by H5WebView is kept in customH5WebView; act is not read.
        customH5WebView = mH5WebView.initWebView(rootView, url)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_alarm_detail_tab
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns absolute paths under "selectItems"; a missing extra leaves both
            // lists empty apart from the new add tile.
            val selectImages = data?.getStringArrayListExtra("selectItems")
            mPhotoVideoList.clear()
            mPhotoVideoPathList.clear()
            selectImages?.forEach {
                val photoVideoInfo = PhotoVideoInfo().apply {
                    // 2 = video, 1 = photo
                    type = if (MediaFileUtil.isVideoFileType(it)) {
                        2
                    } else {
                        1
                    }
                    locationPath = it
                    url = ""
                }
                mPhotoVideoList.add(photoVideoInfo)
                mPhotoVideoPathList.add(photoVideoInfo.locationPath)
            }
            // The add tile goes back at the end so the click handler can still open the picker.
            mPhotoVideoList.add(PhotoVideoInfo())
            photoVideoAdapter.apply {
                setList(mPhotoVideoList)
                notifyDataSetChanged()
            }
            // Scrolls to the last item, which is the add tile.
            mHeaderAlarmDetailConductingBinding.rvPhotoVideo.scrollToPosition(photoVideoAdapter.data.size - 1)

            // selectImages为 选择图片的绝对路径的集合
        }
    }

    override fun onDestroy() {
        // The web view is torn down before the fragment's own destruction.
        mH5WebView.onDestroy()
        super.onDestroy()
    }
}
