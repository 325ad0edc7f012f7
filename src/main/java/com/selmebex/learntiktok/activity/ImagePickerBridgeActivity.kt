/*
 * Takes a photo or picks images for a caller, uploads the files and reports the resulting list. A
 * caller uses invoke, which stores the callback statically and starts this screen with an action,
 * a limit and a video flag. A fresh screen reads those extras, asks for permissions, then opens
 * the camera or the picker and marks launched. onActivityResult sends the returned paths to
 * UploadViewModel, whose outcome reaches the callback before the screen finishes. A cancel result
 * calls getImageCancel and finishes.
 */
package com.selmebex.learntiktok.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.lcw.library.imagepicker.ImagePicker
import com.lcw.library.imagepicker.provider.ImagePickerProvider
import com.selmebex.core.base.RootActivity
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.upload.UploadUtils
import com.selmebex.core.upload.UploadViewModel
import com.selmebex.core.utils.BitmapOrientationUtils
import com.selmebex.dingbaoxin.imagepicker.loader.GlideLoader
import org.koin.android.ext.android.inject
import java.io.File

/**
 * 文件上传（拍照/相册）
 *
 */
class ImagePickerBridgeActivity : RootActivity() {

    companion object {
        const val choseImg = "choseImg"
        const val takePhoto = "takePhoto"
        const val ACTION = "ACTION"
        const val LIMIT = "LIMIT"
        const val NEEDVIDEO = "NEEDVIDEO"

        /**
         * Static, so it outlives any one instance: invoke sets it before the screen starts, and
         * onDestroy clears it when the screen is finishing. Every result path reads it with a safe
         * call, so a cleared callback just drops the result.
         */
        var mImagePickerCallBack: ImagePickerCallBack? = null

        private const val REQUEST_SELECT_IMAGES_CODE = 1
        private const val REQUEST_SELECT_FILE_CODE = 2
        private const val REQUEST_SELECT_USER_CODE = 3
        private const val REQUEST_CODE_CAPTURE = 4

        /**
         * Default selection limit. maxCount is static and is overwritten from the LIMIT extra each
         * time a fresh screen reads its intent.
         */
        private const val maxCountDefault = 9 //图片
        private var maxCount = maxCountDefault

        /**
         * Lets callers write ImagePickerBridgeActivity(context, action, callBack) as if
         * constructing it. The callback is stored before startActivity, and a second call before
         * the first screen finishes replaces it.
         */
        operator fun invoke(
                context: Context,
                action: String,
                callBack: ImagePickerCallBack,
                limit: Int = maxCountDefault,
                needVideo: Boolean = false
        ) {
            mImagePickerCallBack = callBack
            val bundle = Bundle()
            bundle.putString(ACTION, action)
            bundle.putInt(LIMIT, limit)
            bundle.putBoolean(NEEDVIDEO, needVideo)
            val intent = Intent(context, ImagePickerBridgeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Path of the photo being captured. It is kept static so that a screen recreated while the
         * camera is open can still find the file in onActivityResult.
         */
        private var mFilePath: String? = null
    }

    private var mAction = ""
    private var needvideo = false

    private val uploadViewModel by inject<UploadViewModel>() //文件上传

    /**
     * 文件上传(拍照/相册)回调接口
     * - getImageUrl         返回相册,拍照图片url
     * - getImageCancel       取消相册拍照上传
     */
    interface ImagePickerCallBack {
        fun getImageUrl(images: List<String>?)
        fun getImageCancel()
    }

    /** Whether the picker or camera was started; a recreated screen then waits for its result. */
    private var launched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored screen that had already launched the picker or camera skips the extras. It
        // then waits for onActivityResult instead of opening a second one.
        launched = savedInstanceState?.getBoolean("launched") == true
        if (!launched) {
            getIntentExtra()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("launched", launched)
    }

    private fun getIntentExtra() {
        intent.extras?.let {
            mAction = it.getString(ACTION)?:""
            maxCount = it.getInt(LIMIT, maxCountDefault)
            needvideo = it.getBoolean(NEEDVIDEO, false)
            when (mAction) {
                takePhoto -> takePhoto()
                choseImg -> chooseImg()
            }
        }

        // An absent bundle or a missing ACTION string leaves mAction empty, which ends the screen
        // with a toast.
        if(mAction.isEmpty()) {
            toast("传入参数异常")
            finish()
        }
    }

    private fun takePhoto() {
        // Both actions ask for the same three permissions. If granted, the camera opens; if
        // denied, the screen toasts and finishes without calling the callback.
        requestPermission(this, "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n1、【储存】\n2、【相机】\n3、【麦克风】\n", arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ), {
            showCamera()
        }, {
            toast("无权限无法使用该功能", false)
            finish()
        })
    }

    private fun showCamera() {
        val imageUri = getImageUri()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // Set before starting, so a state saved while the camera is up records that a result is
        // pending.
        launched = true
        startActivityForResult(intent, REQUEST_CODE_CAPTURE)
    }

    private fun getImageUri(): Uri? {
        val dir = File(Environment.getExternalStorageDirectory(), "Pictures")
        if (!dir.exists()) {
            dir.mkdir()
        }
        //存放拍照图片的文件路径
        mFilePath = dir.absolutePath + "/IMG_" + System.currentTimeMillis() + ".jpg"
        val uri: Uri?
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                this,
                ImagePickerProvider.getFileProviderName(this),
                File(mFilePath)
            )
        } else {
            Uri.fromFile(File(mFilePath))
        }
        return uri
    }

    private fun upload(param: ArrayList<String>) {
        // Uploads under the learn/ prefix and the learnAssests directory. Each outcome notifies
        // the callback and then finishes the screen.
        uploadViewModel.uploadFile(param, UploadUtils.getUploadFilePath(prefixPath = "learn/", modelDir = "learnAssests"),
                object: UploadViewModel.CallBack{
                    override fun onSuccess(ossTag: String, resultList: ArrayList<String>) {
                        mImagePickerCallBack?.getImageUrl(resultList)
                        finish()
                    }

                    override fun onError(errorMsg: String) {
                        // A failure still reports through getImageUrl, with an empty list, rather
                        // than through getImageCancel. Callers must treat an empty list as a
                        // failure.
                        mImagePickerCallBack?.getImageUrl(arrayListOf())
                        toast(errorMsg)
                        finish()
                    }

                    override fun showLoading(isShow: Boolean) {
                    }
                })
    }

    private fun chooseImg() {
        requestPermission(this, "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n1、【储存】\n2、【相机】\n3、【麦克风】\n", arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ), {
            startPickerPhoto()
        }, {
            toast("无权限无法使用该功能", false)
            finish()
        })

    }

    private fun startPickerPhoto() {
        val selectedImages: ArrayList<String>? = null
        launched = true
        ImagePicker.getInstance().showCamera(true) // 显示拍照按钮
                .needWatermark(true).showImage(true) // 显示图片
                .showVideo(needvideo) // 显示视频
                .filterGif(false) // 过滤gif图片
                .setMaxCount(maxCount) // 最大选择图片数量
                .setSingleType(false)
                .setImagePaths(selectedImages) // 保存上一次选择图片的状态，如果不需要可以忽略
                .setImageLoader(GlideLoader()) // 设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                val selectItems = data?.getStringArrayListExtra("selectItems")
                selectItems?.let {
                    upload(it)
                }
            } else if (requestCode == REQUEST_CODE_CAPTURE) {
                mFilePath?.let{
                    // The captured file passes through BitmapOrientationUtils before it is
                    // uploaded as a one-element list.
                    BitmapOrientationUtils.revisePhotoOrientation(this, it)
                    upload(arrayListOf(it))
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from either the camera or the picker reaches the caller as getImageCancel.
            mImagePickerCallBack?.getImageCancel()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the static reference so the caller is not retained after this screen finishes.
        // Any later upload result is then dropped.
        if (isFinishing) {
            mImagePickerCallBack = null
        }
    }
}
