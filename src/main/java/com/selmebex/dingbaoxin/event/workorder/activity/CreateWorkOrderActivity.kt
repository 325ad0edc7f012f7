/*
 * Builds a work order from a form: a title, an equipment type and an urgency level picked from
 * bottom wheel dialogs, reason checkboxes, a description, and up to nine photos or videos. An
 * optional AlarmToWorkOrder, passed through the companion invoke, pre-fills the title, the
 * description and the media. On confirm, any chosen media paths are uploaded first through
 * UploadViewModel, and the returned tag is stored in attachments before doCreateWorkOrder runs;
 * with no media it goes straight to doCreateWorkOrder. mPhotoVideoList, the adapter's rows, and
 * mPhotoVideoPathList, the bare paths, are rebuilt together after picking and shrunk together on
 * delete. doCreateWorkOrder validates through checkInput, which also fills inputReason and
 * inputDesc, then calls the repository in lifecycleScope.
 */
package com.selmebex.dingbaoxin.event.workorder.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.contrarywind.view.WheelView
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.utils.MediaFileUtil
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.base.BaseVMActivity
import com.selmebex.core.upload.UploadUtils
import com.selmebex.core.upload.UploadViewModel
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.alarm.viewmodel.DeviceHistoryViewModel
import com.selmebex.dingbaoxin.imagepicker.cover.SaveActivityCoverLoader
import com.selmebex.dingbaoxin.imagepicker.loader.GlideLoader
import com.selmebex.dingbaoxin.imagepicker.video.ArtLoadFactory
import com.selmebex.dingbaoxin.net.bean.PhotoVideoInfo
import com.selmebex.dingbaoxin.net.repository.EventRepository
import com.selmebex.dingbaoxin.ui.adapters.ArrayWheelAdapter
import com.selmebex.dingbaoxin.ui.adapters.PhotoVideoAdapter
import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.impl.NumIndicator
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.loader.InstanceLoader
import net.mikaelzero.mojito.loader.MultiContentLoader
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class CreateWorkOrderActivity : BaseVMActivity<DeviceHistoryViewModel>() {

    /**
     * Stays null when the screen is opened without a bundle; initView pre-fills the form only when
     * getIntentExtra has set it.
     */
    private var alarmToWorkOrder: AlarmToWorkOrder? = null
    private lateinit var loadingView: DBXLoadingView

    override fun getLayoutResId(): Int = R.layout.activity_create_work_order

    override fun getIntentExtra() {
        // Reads the Serializable from the nested Bundle stored under PARAMS, the same layout the
        // companion invoke writes.
        val data = intent.getBundleExtra(PARAMS)?.getSerializable(DATA)
        if (data != null) {
            alarmToWorkOrder = data as AlarmToWorkOrder
        }
    }

    /**
     * Position matters: checkInput pairs checkboxList[i] with reasonList[i].
     */
    private val checkboxList = arrayListOf<CheckBox>()
    /**
     * Eight labels, one for each of the eight checkboxes added in initView.
     */
    private val reasonList = arrayOf("资金", "技术", "培训", "人员", "材料", "设施", "环境", "制度")
    private val mUploadViewModel: UploadViewModel by inject()

    override fun initView() {
        // binding variable id 1 holds the photo/video adapter
        mBinding.setVariable(1, photoVideoAdapter)
        // The order here must match reasonList, or checked boxes send the wrong reason labels.
        checkboxList.addAll(
            arrayListOf(
                findViewById(R.id.checkbox1),
                findViewById(R.id.checkbox2),
                findViewById(R.id.checkbox3),
                findViewById(R.id.checkbox4),
                findViewById(R.id.checkbox5),
                findViewById(R.id.checkbox6),
                findViewById(R.id.checkbox7),
                findViewById(R.id.checkbox8),
            )
        )
        findViewById<LinearLayout>(R.id.ll_equipment_type)
            .setOnClickListener {
                // Clicks within 1000 ms of the previous one on the same view are ignored, so one
                // tap opens at most one dialog.
                if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                    showEquipmentTypeDialog()
                }
            }
        findViewById<LinearLayout>(R.id.ll_level)
            .setOnClickListener {
                if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                    showLevelDialog()
                }
            }
        findViewById<TextView>(R.id.btn_confirm)
            .setOnClickListener {
                if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                    // With media, doCreateWorkOrder runs only from the upload success callback, so
                    // checkInput runs after the files are uploaded.
                    if (mPhotoVideoPathList.isNotEmpty()) {
                        doUploadFile()
                    } else {
                        doCreateWorkOrder()
                    }
                }
            }
        // The list starts with a single empty PhotoVideoInfo, which the click listener treats as
        // the add button.
        photoVideoAdapter.setList(mPhotoVideoList)
        photoVideoAdapter.setOnItemChildClickListener(onItemChildClickListener)
        // setSelection puts the cursor at the end of the pre-filled text.
        alarmToWorkOrder?.let {
            findViewById<EditText>(R.id.ed_title).setText(it.title)
            findViewById<EditText>(R.id.ed_title).setSelection(it.title.length)
            resetPhotoVideoList(it.photoVideoPathList)
            findViewById<EditText>(R.id.ed_desc).setText(it.desc)
            findViewById<EditText>(R.id.ed_desc).setSelection(it.desc.length)
        }
        // loadingView is lateinit, so doUploadFile and doCreateWorkOrder depend on initView having
        // run.
        loadingView = DBXLoadingView(findViewById<FrameLayout>(R.id.fl_root))
    }

    internal fun doUploadFile() {
        // Uploads every path in mPhotoVideoPathList under a path built from "alarm/" and
        // "workorder"; only ossTag is kept from the result.
        mUploadViewModel.uploadFile(
            mPhotoVideoPathList, UploadUtils.getUploadFilePath("alarm/", "workorder"),
            object : UploadViewModel.CallBack {
                override fun onSuccess(ossTag: String, resultList: ArrayList<String>) {
                    attachments = ossTag
                    doCreateWorkOrder()
                }

                override fun showLoading(show: Boolean) {
                    if (show) {
                        loadingView.show()
                    } else {
                        loadingView.hide()
                    }
                }

                // On failure the error is only shown as a toast and no work order is created.
                override fun onError(errorMsg: String) {
                    toast(errorMsg)
                }

            })
    }

    /**
     * A null list leaves both lists as they are. Otherwise both lists are rebuilt from the
     * picker's full selection, so earlier items not in it are dropped.
     */
    private fun resetPhotoVideoList(list: ArrayList<String>?) {
        list?.let {
            mPhotoVideoList.clear()
            mPhotoVideoPathList.clear()
            it.forEach { path ->
                mPhotoVideoList.add(
                    PhotoVideoInfo().apply {
                        // Type 2 marks a video and 1 an image; the click listener opens the
                        // preview for any type other than 0.
                        type = if (MediaFileUtil.isVideoFileType(path)) 2 else 1
                        locationPath = path
                        url = ""
                    }
                )
                mPhotoVideoPathList.add(path)
            }
            // The trailing add slot is appended after the media. Picking [a.jpg, b.mp4] gives
            // three rows, and the list scrolls to position 2, the slot.
            mPhotoVideoList.add(PhotoVideoInfo())
            val adapter = photoVideoAdapter
            adapter.setList(mPhotoVideoList)
            val rv = mBinding.root.findViewById<RecyclerView>(R.id.rv_photo_video)
            rv.scrollToPosition(adapter.data.size - 1)
        }
    }

    internal fun showLevelDialog() {
        // A placeholder or unknown label gives indexOf -1, which is clamped to 0 so the wheel
        // starts on the first entry.
        val content = findViewById<TextView>(R.id.tv_level).text.toString()
        val levelIndex = levelList.indexOf(content)
        val defaultIndex = if (levelIndex <= 0) 0 else levelIndex
        showWheelDialog(levelList, defaultIndex) {
            findViewById<TextView>(R.id.tv_level).text = it
        }
    }

    /**
     * An entry's position plus one is the level sent to the server: "2级" is index 1, so level 2.
     */
    private val levelList = arrayListOf("1级", "2级", "3级")

    /**
     * Same preselect-and-clamp logic as showLevelDialog, applied to the equipment type list.
     */
    internal fun showEquipmentTypeDialog() {
        val content = findViewById<TextView>(R.id.tv_equipment_type).text.toString()
        val typeIndex = equipmentTypeList.indexOf(content)
        val defaultIndex = if (typeIndex <= 0) 0 else typeIndex
        showWheelDialog(equipmentTypeList, defaultIndex) {
            findViewById<TextView>(R.id.tv_equipment_type).text = it
        }
    }

    private val equipmentTypeList = arrayListOf(
        "电气火灾",
        "火灾探测器",
        "报警系统材料",
        "手动报警",
        "模块类设备",
        "空调系统",
        "电气防火",
        "消防通讯",
        "警报广播",
        "电源监控系统",
        "隔离危险源",
        "消防水源",
        "消防给水",
        "消防车道",
        "消防电梯",
        "消火栓",
        "水喷淋",
        "水喷雾",
        "细水雾",
        "厨房细水雾灭火",
        "水炮系统",
        "气体灭火",
        "微型消防站",
        "灭火器具",
        "疏散途径",
        "应急照明及疏散指示",
        "控制烟气",
        "避难空间",
        "其他"
    )

    /**
     * Shows a full-width bottom dialog whose wheel lists dataList, starting at defaultIndex.
     * resultHandle receives dataList[currentItem] only when the confirm button is tapped; cancel
     * just dismisses.
     */
    private fun showWheelDialog(
        dataList: ArrayList<String>,
        defaultIndex: Int,
        resultHandle: (result: String) -> Unit
    ) {
        CustomDialog(
            this,
            R.layout.dialog_wheel_bottom,
            true,
            Gravity.BOTTOM,
            widthRatio = 1f
        ).apply {
            setInitView {
                val wheelView = findViewById<WheelView>(R.id.wheelview)
                wheelView?.let { view ->
                    view.setCyclic(false)
                    view.adapter = ArrayWheelAdapter(dataList)
                    view.currentItem = defaultIndex
                }
                findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
                    if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                        dismiss()
                    }
                }
                // The confirm button's id comes from the com.selmebex.dbx R class, not this
                // module's R.
                findViewById<TextView>(com.selmebex.dbx.R.id.tv_sure)?.setOnClickListener {
                    if (!AopClickUtil.isViewFastDoubleClick(it, 1000)) {
                        wheelView?.let { view ->
                            val result = dataList[view.currentItem]
                            resultHandle.invoke(result)
                        }
                        dismiss()
                    }
                }
            }
        }.show()
    }

    /**
     * Rows include the trailing add slot; mPhotoVideoPathList holds only real media paths, in the
     * same order.
     */
    private var mPhotoVideoList = arrayListOf(PhotoVideoInfo())
    internal var mPhotoVideoPathList: ArrayList<String> = arrayListOf()
    private val photoVideoAdapter: PhotoVideoAdapter by lazy {
        PhotoVideoAdapter()
    }

    /**
     * Passing the current paths preselects them in the picker. The result comes back in
     * onActivityResult under REQUEST_SELECT_IMAGES_CODE.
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

    /**
     * Set only by the upload success callback, and sent only when mPhotoVideoPathList is
     * non-empty.
     */
    private var attachments = ""
    private val onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        when (view.id) {
            R.id.iv_photo -> {
                val item = adapter.data[position] as PhotoVideoInfo
                if (item.type != 0) {
                    // The adapter position is used directly as the index into mPhotoVideoPathList;
                    // this lines up because the add slot is always last.
                    Mojito.with(this)
                        .urls(mPhotoVideoPathList, mPhotoVideoPathList)
                        .position(position)
                        .views(
                            mBinding.root.findViewById<RecyclerView>(R.id.rv_photo_video),
                            R.id.iv_photo
                        )
                        .autoLoadTarget(false)
                        .setActivityCoverLoader(SaveActivityCoverLoader())
                        .setProgressLoader(object : InstanceLoader<IProgress> {
                            override fun providerInstance(): IProgress =
                                DefaultPercentProgress()
                        }).setMultiContentLoader(object : MultiContentLoader {
                            // Chooses the viewer per page: ArtLoadFactory for a video path,
                            // SketchImageLoadFactory otherwise.
                            override fun providerLoader(position: Int): ImageViewLoadFactory {
                                val path = adapter.data[position] as PhotoVideoInfo
                                return if (MediaFileUtil.isVideoFileType(path.locationPath)) {
                                    ArtLoadFactory()
                                } else {
                                    SketchImageLoadFactory()
                                }
                            }

                            override fun providerEnableTargetLoad(position: Int): Boolean {
                                return false
                            }

                        }).setIndicator(NumIndicator())
                        .start()
                } else {
                    // Adapter data includes the add slot, so with nine media the size is 10, which
                    // is not below maxCount + 1, and the limit toast is shown instead.
                    if (adapter.data.size < maxCount + 1) {
                        startPickerPhoto()
                    } else {
                        toast("最多可以上传${maxCount}个图片和视频")
                    }
                }
            }
            // The item is removed from the adapter data, mPhotoVideoList and the path list, so the
            // preview indices stay aligned with the paths.
            R.id.iv_delete -> {
                val deleteItem = adapter.data[position] as PhotoVideoInfo
                photoVideoAdapter.data.remove(deleteItem)
                mPhotoVideoList.remove(deleteItem)
                mPhotoVideoPathList.remove(deleteItem.locationPath)
                adapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    private fun checkInput(): Boolean {
        val workorderName = findViewById<EditText>(R.id.ed_title)
        // isBlank is also true for an empty string, so whitespace-only titles are rejected too.
        if (workorderName.text.toString().isNullOrEmpty() || workorderName.text.toString()
                .isBlank()
        ) {
            toast("你还没有用填写工单名称")
            return false
        }
        // "请选择" is the placeholder label shown until a value is picked from the wheel.
        if (findViewById<TextView>(R.id.tv_equipment_type).text == "请选择") {
            toast("您还没有绑定设备类型")
            return false
        }
        if (findViewById<TextView>(R.id.tv_level).text == "请选择") {
            toast("您还没有设置紧急程度")
            return false
        }
        // Checked labels are joined with no separator; checkbox1 and checkbox3 give "资金培训", and no
        // boxes give "".
        val buffer = StringBuffer()
        for (i in 0 until checkboxList.size) {
            val ck = checkboxList[i]
            if (ck.isChecked) {
                buffer.append(reasonList[i])
            }
        }
        // These fields are set only here, so doCreateWorkOrder must call checkInput before reading
        // them.
        inputReason = buffer.toString()
        inputDesc = findViewById<EditText>(R.id.ed_desc).text.toString()
        return true
    }

    private var inputReason = ""
    private var inputDesc = ""
    private val mEventRepository: EventRepository by inject()

    internal fun doCreateWorkOrder() {
        if (!checkInput()) return
        val title = findViewById<EditText>(R.id.ed_title).text.toString()
        // The urgency label's position is mapped to a 1-based level, as with levelList.
        val level = levelList.indexOf(findViewById<TextView>(R.id.tv_level).text.toString()) + 1
        lifecycleScope.launch {
            loadingView.show()
            // The first argument is always an empty string and eventType is always "GROUP_NORMAL".
            val result = mEventRepository.eventToWorkOrder(
                "", level, inputReason, title, remark = inputDesc, eventType = "GROUP_NORMAL",
                attachments = if (mPhotoVideoPathList.isEmpty()) "" else attachments
            )
            loadingView.hide()
            // On success the screen closes. On error the message is taken first from DBXHttpError,
            // then from the exception, falling back to an empty toast.
            when (result) {
                is HttpResult.Success -> {
                    toast("工单已创建")
                    finish()
                }
                is HttpResult.Error -> toast((result.exception as? DBXHttpError)?.mErrorMessage ?: result.exception.message ?: "")
            }
        }
    }

    override fun initData() {

    }

    override fun initVM(): DeviceHistoryViewModel = getViewModel()

    override fun startObserve() {

    }

    /**
     * Only a RESULT_OK pick is handled; its "selectItems" list replaces the current media.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SELECT_IMAGES_CODE -> {
                if (resultCode == RESULT_OK) {
                    val imagePathList = data?.getStringArrayListExtra("selectItems")
                    resetPhotoVideoList(imagePathList)
                }
            }
        }
    }

    /**
     * Links startPickerPhoto to the branch in onActivityResult.
     */
    private val REQUEST_SELECT_IMAGES_CODE = 0x01

    /**
     * Caps both the picker selection and the add-slot check at nine items.
     */
    private val maxCount = 9

    companion object {
        private const val PARAMS = "params"
        private const val DATA = "data"

        /**
         * Lets callers write CreateWorkOrderActivity(context, order). A null order puts no bundle
         * in the intent, so getIntentExtra leaves alarmToWorkOrder null.
         */
        operator fun invoke(context: Context, alarmToWorkOrder: AlarmToWorkOrder?) {
            val intent = Intent(context, CreateWorkOrderActivity::class.java)
            alarmToWorkOrder?.let {
                val bundle = Bundle().apply {
                    putSerializable(DATA, it)
                }
                intent.putExtra(PARAMS, bundle)
            }
            context.startActivity(intent)
        }

    }
}
