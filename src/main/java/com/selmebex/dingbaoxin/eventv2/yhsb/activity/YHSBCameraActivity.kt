/*
 * Full-screen camera screen that takes a photo or records a video, uploads the resulting file,
 * then opens a web report page that carries the upload result and closes itself. The companion
 * invoke asks for camera and microphone permissions before the activity starts, passing along any
 * bundle it was given. initView sets up the title bar and a hidden loading overlay, and initData
 * configures the camera mode and its listeners. Each capture callback then hands a file path to
 * uploadObject, which shows the overlay during the upload. The loading view must exist before any
 * upload, and the camera view receives the activity's resume and pause calls.
 */
package com.selmebex.dingbaoxin.eventv2.yhsb.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi

import com.tencent.qcloud.tim.uikit.component.video.JCameraView
import com.tencent.qcloud.tim.uikit.component.video.listener.ClickListener
import com.tencent.qcloud.tim.uikit.component.video.listener.ErrorListener
import com.tencent.qcloud.tim.uikit.component.video.listener.JCameraListener
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.selmebex.core.base.BaseActivity
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.notchtools.NotchTools
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.upload.UploadViewModel
import com.selmebex.core.utils.StatusBarTool
import com.selmebex.core.utils.ToastUtils
import com.selmebex.core.utils.WatermarkSettings
import com.selmebex.core.view.DBXLoadingView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.exts.startUrlWithNotReadTitle
import com.selmebex.dingbaoxin.manager.MediaObjectForWeb
import com.selmebex.dingbaoxin.manager.WebUploadMediaHelper
import com.selmebex.dingbaoxin.web.WebUrlConstant

import java.net.URLEncoder

import org.koin.android.ext.android.inject

/**
 * @Description 自定义相机
 */
class YHSBCameraActivity : BaseActivity() {


    /**
     * Assigned in initView through initLoadingView, so it must be set there before initView hides
     * it and before any upload shows it.
     */
    lateinit var loadingView: DBXLoadingView

    /**
     * Looked up on first access, which happens in initData or a lifecycle callback, after the
     * layout has been set.
     */
    private val jCameraView by lazy {
        findViewById<JCameraView>(R.id.jcameraview)
    }

    private val uploadViewModel by inject<UploadViewModel>()

    override fun getLayoutResId(): Int = R.layout.activity_yhsb_camera

    @RequiresApi(Build.VERSION_CODES.P)
    override fun initView() {
        // The cutout mode attribute exists only from API 28, so it is applied only on those
        // devices.
        if (Build.VERSION.SDK_INT >= 28) {
            setCutoutMode()
        }
        // The status bar height becomes the title bar's top padding, because the content is laid
        // out behind the translucent status bar and cutout.
        val statusHeight = NotchTools.getFullScreenTools().getStatusHeight(window)
        val titleBar = findViewById<FrameLayout>(com.selmebex.dbx.R.id.title_bar)
        val btnReturn = findViewById<View>(com.selmebex.dbx.R.id.btn_back)
        // The back button is hidden; the camera view's left button finishes the activity instead.
        btnReturn.visibility = View.GONE
        val tvTitleBarTitle = findViewById<TextView>(com.selmebex.dbx.R.id.tv_titlebar_title)
        tvTitleBarTitle.text = "隐患上报"
        // 适配刘海屏
        titleBar.setPadding(0, statusHeight, 0, 0)
        titleBar.setBackgroundResource(R.color.transparent)
        StatusBarTool.setTranslucentStatus(this)

        // The loading overlay is attached to this container and starts hidden until an upload
        // begins.
        findViewById<FrameLayout>(R.id.loadingroot)?.let { initLoadingView(rootView = it) }
        loadingView.hide();
    }

    private fun initLoadingView(rootView: FrameLayout) {
        this.loadingView = DBXLoadingView(rootView)
        loadingView.setLoadingText("上传中。。。")
    }

    private fun setCutoutMode() {
        // Hides the status bar and lays content out behind it; together with short-edges cutout
        // mode this lets the window extend into the cutout area.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }

    override fun initData() {
        // With no camera_type extra the default BUTTON_STATE_BOTH allows both photo and video, and
        // no hint text is set; only the two single-mode values get a tip.
        val intExtra = intent.getIntExtra("camera_type", JCameraView.BUTTON_STATE_BOTH)
        jCameraView.setFeatures(intExtra)
        when (intExtra) {
            JCameraView.BUTTON_STATE_ONLY_CAPTURE -> jCameraView.setTip("点击拍照")
            JCameraView.BUTTON_STATE_ONLY_RECORDER -> jCameraView.setTip("长按摄像")
            else -> {

            }
        }
        jCameraView.setMediaQuality(1600000)
        // On a camera error the activity returns result code 103 with an empty Intent and closes.
        jCameraView.setErrorLisenter(object : ErrorListener {
            override fun onError() {
                val intent = Intent()
                setResult(103, intent)
                finish()
            }

            override fun AudioPermissionError() {
            }
        })
        jCameraView.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap) {
                // The bitmap is saved to a file first so the watermark can be applied to that file
                // by path, and the same path is then uploaded.
                val path = FileUtil.saveBitmap("JCamera", bitmap)

                //添加水印
                WatermarkSettings.createWatermark(this@YHSBCameraActivity, path)

                uploadObject(path)
            }

            override fun recordSuccess(url: String, firstFrame: Bitmap, duration: Long) {
                val file = FileUtil.saveBitmap("JCamera", firstFrame)
                val intent = Intent()
                intent.putExtra("image_width", firstFrame.width)
                intent.putExtra("image_height", firstFrame.height)
                intent.putExtra("video_time", duration)
                intent.putExtra("camera_image_path", file)
                intent.putExtra("camera_video_path", url)

                // For a recording, the video file at url is the file that gets uploaded.
                uploadObject(url)
            }
        })

        //左边按钮回退事件
        jCameraView.setLeftClickListener(object : ClickListener {
            override fun onClick() {
                finish()
            }
        })

        //右边按钮点击不做处理
        jCameraView.setRightClickListener(object : ClickListener {
            override fun onClick() {

            }
        })

    }

    /**
     * A null path does nothing and never shows the overlay. On success the first result object is
     * serialized to JSON, URL-encoded as UTF-8 and added as the imagePath parameter of the report
     * URL, which is opened before this activity finishes. On failure only the overlay is hidden,
     * and the camera stays open for another attempt.
     */
    private fun uploadObject(path: String?) {
        path?.let {
            loadingView.show()
            WebUploadMediaHelper().uploadMediaFile(arrayListOf(it), object : WebUploadMediaHelper.WebUploadMediaCallBack {
                override fun uploadResult(result: Boolean, resultData: List<MediaObjectForWeb>) {
                    if (result) {
                        val json = GsonUtils.mGson.toJson(resultData[0])
                        startUrlWithNotReadTitle(
                            WebUrlConstant.addUrlParams(WebUrlConstant.createTaskHiddenPerilsReport, mapOf("imagePath" to URLEncoder.encode(json, "UTF-8")))
                        )
                        loadingView.hide()
                        finish()
                    } else {
                        loadingView.hide()
                    }
                }
            })
        }
    }

    /**
     * Applied on every onStart, so the status and navigation bars are hidden again each time the
     * activity becomes visible. Sticky immersive mode lets a swipe show the bars for a moment
     * before they hide again.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            val uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            decorView.systemUiVisibility = uiOptions
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * Forwards the activity's resume to the camera view, paired with the pause forwarding below.
     */
    override fun onResume() {
        super.onResume()
        jCameraView.onResume()
    }

    override fun onPause() {
        super.onPause()
        jCameraView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**
         * Lets callers write YHSBCameraActivity(context, bundle). The activity starts only in the
         * granted callback, with any bundle copied in as extras, such as a camera_type value that
         * initData reads. Denial shows a toast instead of opening the camera.
         */
        operator fun invoke(context: Context, bundle: Bundle? = null) {

            requestPermission(
                context,
                "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n" +
                        "1、【相机】\n2、【麦克风】\n", arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                ), {
                    val intent = Intent(context, YHSBCameraActivity::class.java)
                    bundle?.let {
                        intent.putExtras(bundle)
                    }
                    context.startActivity(intent)
                }, {
                    ToastUtils.showImageToast(context, "无权限无法使用该功能", false)
                }
            )
        }
    }
}
