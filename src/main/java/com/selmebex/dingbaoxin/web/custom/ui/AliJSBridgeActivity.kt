/*
 * Runs one native action on behalf of a web page (picking images or videos, picking a file, taking
 * a photo, recording a short video, picking contacts or uploading files) and reports the outcome
 * back to the page through a JSCallBack. invokeNew stores the callback in the companion and starts
 * this activity with the action name and its parameters as extras. onCreate then dispatches on the
 * action; the photo, picker and video actions first ask for storage, camera and microphone
 * permission. Results arrive through onActivityResult or library callbacks and go to
 * callWebFunction, which sends them under a named JS function, releases the stored callback and
 * finishes the activity. Picker settings, the capture path and the callback live in the companion,
 * so they are shared by every instance.
 */
package com.selmebex.dingbaoxin.web.custom.ui

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.alibaba.fastjson.JSONArray
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.provider.ImagePickerProvider
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity
import com.selmebex.core.base.RootActivity
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.upload.UploadUtils
import com.selmebex.core.upload.UploadViewModel
import com.selmebex.core.utils.BitmapOrientationUtils
import com.selmebex.core.utils.FileUtil
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.WatermarkSettings
import com.selmebex.dingbaoxin.imagepicker.loader.GlideLoader
import com.selmebex.dingbaoxin.manager.MediaObjectForWeb
import com.selmebex.dingbaoxin.manager.WebUploadMediaHelper
import com.selmebex.dingbaoxin.ui.contacts.activity.ContactsActivity
import com.selmebex.dingbaoxin.ui.contacts.beans.ContactsPersonInfo
import com.selmebex.dingbaoxin.web.custom.JSCallBack

import java.io.File

import org.koin.android.ext.android.inject

/**
 * @description: web页面的按钮代理
 */
class AliJSBridgeActivity : RootActivity() {

    companion object {
        /**
         * Intent extra keys written by invokeNew and read back in getIntentExtra.
         */
        const val ACTION = "ACTION"
        const val PARAMS = "PARAMS"
        const val PARAMS_JSON_DATA = "PARAMS_JSON_DATA"

        /**
         * Request codes that onActivityResult uses to tell which launched screen returned.
         */
        private const val REQUEST_SELECT_IMAGES_CODE = 1
        private const val REQUEST_SELECT_FILE_CODE = 2
        private const val REQUEST_SELECT_USER_CODE = 3
        private const val REQUEST_CODE_CAPTURE = 4
        private const val maxCountDefault = 9

        const val MEDIA_UPLOAD_TYPE_VIDOE = "1"
        const val MEDIA_UPLOAD_TYPE_IMAGE = "2"

        /**
         * Kept in the companion, so the limit set by the last image action carries over to later
         * launches until one of them overwrites it.
         */
        private var maxCount = maxCountDefault

        /**
         * Set by getImageUri before the camera starts and read again in onActivityResult once the
         * capture returns.
         */
        private var mFilePath: String? = null
        /**
         * Callback waiting for this bridge's result; callWebFunction clears it only while it is
         * still the one this instance captured.
         */
        var mJsCallBack: JSCallBack? = null

        /**
         * Names of the page functions that callWebFunction invokes, each paired with the kind of
         * result sent.
         */
        const val jsCallBackUploadCallback = "uploadCallback"//上传文件,返回上传后的地址列表
        const val jsCallBackChoseFileCallBack = "choseFileCallBack"//返回文件
        const val jsCallBackChoseImgCallBack = "choseImgCallBack"//返回图片
        const val jsCallBackChoseUserCallBack = "choseUserCallBack"//返回用户
        const val jsCallBackChoseImgWithUpload = "choseImgNewCB"//返回图片(带有上传后的地址)
        const val jsTakeRecordCallBack = "takeRecordCallBack"//拍摄视频
        const val jschoseImgWithUpload = "choseImgNew"
        const val jsUpload = "upload"
        const val jsChoseFile = "choseFile"
        const val jsTakePhoto = "takePhoto"
        const val jsChoseUser = "choseUser"
        const val jsChoseImg = "choseImg"
        const val jsTakeRecord = "takeRecord"

        /**
         * 保存回调并打开桥接页面执行对应的动作
         */
        fun invokeNew(context: Context, jsCallBack: JSCallBack, action: String, params: String = "", jsonData: String? = null) {
            // Stored statically rather than passed in the intent, because an intent cannot carry a
            // live callback object.
            mJsCallBack = jsCallBack
            val bundle = Bundle()
            val intent = Intent(context, AliJSBridgeActivity::class.java)
            bundle.putString(ACTION, action)
            bundle.putString(PARAMS, params)
            bundle.putString(PARAMS_JSON_DATA, jsonData)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Captured once, when the activity is constructed; callWebFunction compares against it so a
     * callback set by a newer invokeNew is not cleared by this instance.
     */
    private val jsCallBack = mJsCallBack
    private var mAction: String = ""
    private var mParams: String = ""
    private var mParamsJson: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentExtra()
    }

    private fun getIntentExtra() {
        intent.extras?.let {
            mAction = it.getString(ACTION, "")
            mParams = it.getString(PARAMS,"")
            mParamsJson = it.getString(PARAMS_JSON_DATA,"")
            // The dispatched action names carry a "_Notification" suffix; an unknown non-empty
            // action matches nothing and the activity stays open.
            when(mAction){
                "upload_Notification" -> upload(mParams)
                "choseFile_Notification" -> choseFile()
                "takePhoto_Notification" -> takePhoto()
                "choseUser_Notification" -> choseUser(mParams,mParamsJson)
                "takeRecord_Notification" -> takeShortVideo()
                "choseImgNew_Notification" ->{
                    // A null parse result falls back to a default ChosePictureParams, so needvideo
                    // and maxCount still receive values.
                    val mParams =  GsonUtils.mGson.fromJson<ChosePictureParams>(
                        mParams,
                        object : TypeToken<ChosePictureParams>() {}.type
                    ) ?: ChosePictureParams()
                    // For example, {"needvideo":1,"maxnum":3} enables videos in the picker and
                    // caps the selection at 3.
                    needvideo = mParams.needvideo == 1
                    maxCount = mParams.maxnum
                    // Tells onActivityResult to upload the picked files and reply through
                    // choseImgNewCB instead of returning only local paths.
                    choseImageWithUpload = true
                    chooseImg()
                }
                "choseImg_Notification" ->{
                    val mParams =  GsonUtils.mGson.fromJson<ChosePictureParams>(
                        mParams,
                        object : TypeToken<ChosePictureParams>() {}.type
                    ) ?: ChosePictureParams()
                    needvideo = mParams.needvideo == 1
                    maxCount = mParams.maxnum
                    chooseImg()
                }
                else -> {}
            }
        }
        // Missing extras leave mAction empty, so the page receives no result and the activity
        // closes after a toast.
        if (mAction.isEmpty()) {
            toast("传入参数异常")
            finish()
        }

    }

    private fun takePhoto() {
        val root =
            "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n1、【储存】\n2、【相机】\n3、【麦克风】\n"
        // The same three permissions are requested by every capture or picker action; denial
        // finishes without calling back to the page.
        requestPermission(this,root,
            arrayOf(WRITE_EXTERNAL_STORAGE, CAMERA,RECORD_AUDIO) ,{
                showCamera()
            },
            {
                toast("无权限无法使用该功能", false)
                finish()
            }
        )

    }

    private fun showCamera() {
        val imageUri: Uri = getImageUri()

        // The camera writes the full-size photo to imageUri, so onActivityResult reads the result
        // from mFilePath rather than from the returned intent.
        val intent = Intent("android.media.action.IMAGE_CAPTURE").apply {
            putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }
        startActivityForResult(intent, REQUEST_CODE_CAPTURE)
    }

    private fun getImageUri(): Uri {
        //创建被存放的文件夹，如果已经存在则不新建
        val file = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_PICTURES
        )
        if (!file.exists()) {
            file.mkdir()
        }

        // A new name is made for each capture, e.g. millis 1234 gives .../Pictures/IMG_1234.jpg.
        mFilePath = file.absolutePath + "/IMG_" + System.currentTimeMillis() + ".jpg"

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this,
                ImagePickerProvider.getFileProviderName(this),
                File(mFilePath!!)
                )
        } else {
            Uri.fromFile(File(mFilePath!!))
        }
    }

    /**
     * 选择人员
     */
    private fun choseUser(params: String?, paramsJson: String) {
        // Any failure, such as an empty paramsJson or a missing "singleChoice" key, falls back to
        // multiple choice.
        var singleChoice = try {
            val jsonObj = JsonParser.parseString(paramsJson)
            let { jsonObj.asJsonObject["singleChoice"].asBoolean }
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }

        val userInfoList = arrayListOf<String>()

        // 将json转为List<UserInfoForWeb> 再得到一个List<String> 保存userId
        params?.let {
            if (StringUtils.isNotEmpty(it)) {
                // For example, [{"userid":"a"},{"userid":"b"}] yields ["a","b"], passed on as the
                // users already chosen.
                val mList: ArrayList<UserInfoForWeb>  =  GsonUtils.mGson.fromJson(
                    it,
                    object : TypeToken<ArrayList<UserInfoForWeb>>() {}.type
                )

                for (item in mList) {
                    userInfoList.add(item.userid)
                }
            }
        }

        // Single choice opens the contact list in "typeC2C" mode and multiple choice in
        // "typeGroup" mode; the selection returns under REQUEST_SELECT_USER_CODE.
        ContactsActivity.activityInvoke(
            this,
            REQUEST_SELECT_USER_CODE,
            if (singleChoice) "typeC2C" else "typeGroup",
            userInfoList
            )
    }

    private fun upload(params: String?) {
        if (params == null) return

        // An empty string finishes without any callback to the page.
        if (params.isEmpty()) {
            finish()
            return
        }
        try {
            val urlList = Gson().fromJson<ArrayList<String>>(params,
                object : TypeToken<ArrayList<String?>?>() {}.type) as ArrayList<String>
            // An empty list is answered at once with an empty JSON array, so the page still gets
            // uploadCallback.
            if (urlList.isEmpty()) {
                callWebFunction(jsCallBackUploadCallback, JSONArray())
                return
            }
            uploadViewModel.uploadFile(
                urlList,
                UploadUtils.getUploadFilePath("webAssests/", "webAssests"),
                object : UploadViewModel.CallBack {
                    override fun showLoading(show: Boolean) {

                    }

                    // resultList holds the uploaded addresses, which the page receives under
                    // uploadCallback.
                    override fun onSuccess(ossTag: String, resultList: ArrayList<String>) {
                        callWebFunction(jsCallBackUploadCallback,resultList)
                    }

                    // On failure the page gets an empty array, so it is not left waiting.
                    override fun onError(errorMsg: String){
                        callWebFunction(jsCallBackUploadCallback,JSONArray())
                        toast(errorMsg)
                    }

                })
        } catch (ex: Exception) {
            // Unparsable params finish the activity without calling the page back.
            ex.printStackTrace()
            finish()
        }

    }

    /**
     * 从相册获取图片
     */

    private var choseImageWithUpload = false

    private val uploadViewModel: UploadViewModel by inject()
    private fun chooseImg() {
        val root =
            "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n1、【储存】\n2、【相机】\n3、【麦克风】\n"
        requestPermission(this,root,
            arrayOf(WRITE_EXTERNAL_STORAGE, CAMERA,RECORD_AUDIO) ,{
                startPickerPhoto()
            },
            {
                toast("无权限无法使用该功能", false)
                finish()
            }
        )
    }

    /**
     * Sends data through the companion callback and then finishes, so each successful path ends
     * the activity here.
     */
    fun callWebFunction(funcName: String, data: Any?) {
        mJsCallBack?.sendResult(funcName, data)
        // Identity check: a callback stored by a later invokeNew is left in place.
        if (mJsCallBack === jsCallBack) mJsCallBack = null
        finish()
    }

    private fun startPickerPhoto() {

        // Shows the camera button, watermarks, images, GIFs and optionally videos, allows mixing
        // images and videos, and caps the selection at maxCount; results return under
        // REQUEST_SELECT_IMAGES_CODE.
        ImagePicker
            .getInstance().showCamera(true)//图片选择界面是否显示拍摄按钮

            .needWatermark(true)
            .showImage(true)//是否显示图片

            .showVideo(needvideo)//是否显示视频
            .filterGif(false)//是否过滤GIF图片

            .setMaxCount(maxCount)//图片最大选择数量
            .setSingleType(false)//图片视频是否单类型选择，传true的话不能同时选择图片和视频
            .setImagePaths(null)//已经选择过的图片

            .setImageLoader(GlideLoader())//设置自定义图片加载器（实现ImageLoader接口即可）

            .start(this, REQUEST_SELECT_IMAGES_CODE)

    }

    /**
     * Defaults to true; the image actions overwrite it from needvideo in their params.
     */
    private var needvideo = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results skip all handling and reach the finish() below without any
        // callback to the page.
        if (resultCode == Activity.RESULT_OK) {
            var dataValue: Any? = null
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                // Local file paths of the picked items.
                val datas = data?.getStringArrayListExtra("selectItems")
                dataValue = datas

                dataValue?.let {

                    if (choseImageWithUpload) {
                        if( datas.isNullOrEmpty()){
                            finish()
                        }
                        // The upload is asynchronous; its callback goes through the companion
                        // callback, so it can still reach the page after the finish() below has
                        // run.
                        WebUploadMediaHelper().uploadMediaFile(it as List<String>,
                        object :WebUploadMediaHelper.WebUploadMediaCallBack{
                            override fun uploadResult(result: Boolean, resultData: List<MediaObjectForWeb>) {
                                callWebFunction(jsCallBackChoseImgWithUpload,resultData)
                            }

                        })
                    } else {
                        callWebFunction(jsCallBackChoseImgCallBack, it)
                    }
                    // 格式为 -> ["/storage/emulated/0/path1.jpg","/storage/emulated/0/path2.jpg"]
                }
            } else if (requestCode == REQUEST_SELECT_FILE_CODE) {
                dataValue = data?.data
                val localFile = FileUtil.getPathFromUri(
                    data?.data
                )
                //判断文件是否存在
                val f = File(localFile)
                // A path that does not resolve to an existing file gets no callback.
                if (f.exists()) {
                    callWebFunction(jsCallBackChoseFileCallBack, arrayListOf(localFile))
                }

                //格式为 -> content://com.android.providers.media.documents/document/image%3A62332
            } else if (requestCode == REQUEST_SELECT_USER_CODE) {
                dataValue = data?.extras?.getSerializable("data")
                // 将dataValue的类型转变为List<ContactsPersonInfo>
                val userInfoList: ArrayList<ContactsPersonInfo> = dataValue as ArrayList<ContactsPersonInfo>
                if (userInfoList.isNotEmpty()) {
                    val returnData: ArrayList<UserInfoForWeb> = arrayListOf()
                    for (item in userInfoList) {
                        returnData.add(
                            UserInfoForWeb(
                                    item.userid,
                                    item.userName,
                                    item.avatarUrl,
                                    item.accountId
                                )
                        )
                    }
                    callWebFunction(jsCallBackChoseUserCallBack, returnData)
                }

            }else if (requestCode == REQUEST_CODE_CAPTURE) {
                // The orientation is corrected before the watermark is drawn; the page receives
                // the local path as a one-item list.
                mFilePath?.let {
                    //判断照片方向，纠正照片方向
                    BitmapOrientationUtils.revisePhotoOrientation(this, it)
                    //给照片加水印
                    WatermarkSettings.createWatermark(this,it)
                    callWebFunction(jsCallBackChoseImgCallBack, arrayListOf(it))
                }
            }
        }
        // Runs for every result, including after callWebFunction has already finished.
        finish()
    }

    /**
     * 选择文件
     */
    private fun choseFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // 设置类型
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // 启动页面
        startActivityForResult(intent, REQUEST_SELECT_FILE_CODE)
    }

    private fun takeShortVideo() {
        val root =
            "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n1、【储存】\n2、【相机】\n3、【麦克风】\n"
        requestPermission(this,root,
            arrayOf(WRITE_EXTERNAL_STORAGE, CAMERA,RECORD_AUDIO) ,{
                startTakeShortVideo()
            },
            {
                toast("无权限无法使用该功能", false)
                finish()
            }
        )
    }

    private fun startTakeShortVideo() {
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra(
            "camera_type",
            259
        )

        // The result comes through this static callback, not onActivityResult, because
        // CameraActivity is started without a request code.
        CameraActivity.mCallBack = object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                // 视频
                val videoPathList = arrayListOf<String>()
                // A String is taken as the recorded file path; an Intent carries it in
                // "camera_video_path".
                if (data is String){
                    videoPathList.add(data)
                }else if(data is Intent){
                    val imagePic = data.getStringExtra("camera_image_path")
                    val width = data.getIntExtra("image_width", 0)
                    val height = data.getIntExtra("image_height", 0)

                    val duration = data.getLongExtra("video_time", 0)
                    val videoPath = data.getStringExtra("camera_video_path")

                    videoPathList.add(videoPath!!)
                }
                // The recorded file is uploaded and the page receives the resulting media objects
                // under takeRecordCallBack.
                WebUploadMediaHelper().uploadMediaFile(videoPathList,
                    object :WebUploadMediaHelper.WebUploadMediaCallBack{
                        override fun uploadResult(result: Boolean, resultData: List<MediaObjectForWeb>) {
                            callWebFunction(jsTakeRecordCallBack,resultData)
                        }

                    })
            }

            // A camera error finishes without calling the page back.
            override fun onError(module: String, code: Int, desc: String) {
                finish()

            }

        }
        startActivity(intent)
    }


}
