/*
 * Shows a camera screen that scans QR codes and acts on the decoded text. The companion's invoke
 * asks for camera and microphone permission before it starts the activity. onStart opens the
 * camera preview and starts recognition, onStop closes it, and onDestroy releases the scanner
 * view. After each successful scan the code logs the text, sets the title, vibrates, and then
 * parseScannerResult runs. That method opens the training screen for a JSON payload whose
 * eventType is "train" and closes this screen, or restarts recognition for anything else.
 */
package com.selmebex.dingbaoxin.qrcode

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.selmebex.core.base.BaseActivity
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.permission.requestPermission
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.R
import com.selmebex.learntiktok.activity.LearnTikTokMainActivity

/**
 * 二维码扫码界面
 */
class QRCodeScannerActivity : BaseActivity(), QRCodeView.Delegate {

    /**
     * The view is looked up lazily on first access, so it must not be touched before the activity
     * layout is set.
     */
    private val mZXingView: ZXingView by lazy {
        this.findViewById<ZXingView>(R.id.zxingview)
    }

    private val mBack: View by lazy {
        // The back button and title bar ids come from the com.selmebex.dbx module's R.
        this.findViewById<View>(com.selmebex.dbx.R.id.btn_back)
    }

    private val mTitle: TextView by lazy {
        this.findViewById<TextView>(com.selmebex.dbx.R.id.tv_titlebar_title)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_qrcode_scanner
    }

    override fun initView() {
        mZXingView.setDelegate(this)
        // 快速重复点击由 AopClickAspect 过滤
        mBack.setOnClickListener {
            finish()
        }
        mTitle.text = "扫描二维码"
    }

    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        mZXingView.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect() // 显示扫描框，并开始识别

    }

    override fun onStop() {
        mZXingView.stopCamera() // 关闭摄像头预览，并且隐藏扫描框

        super.onStop()
    }

    override fun onDestroy() {
        mZXingView.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A 200 ms buzz is the feedback for a decoded code.
        vibrator.vibrate(200)
    }

    /**
     * This is the ZXingView delegate callback. Every path that keeps this screen open calls
     * startSpot, so scanning resumes for the next code.
     */
    override fun onScanQRCodeSuccess(result: String) {
        Logger.i(getTAG(), "result:$result")
        // This sets the activity title, not the mTitle text view.
        title = "扫描结果为：$result"
        vibrate()
        parseScannerResult(result)
    }

    /**
     * The payload is read in two steps. The outer JSON gives eventType and a JsonObject data, and
     * data is then parsed again as TrainData. For example,
     * {"eventType":"train","data":{"id":5,"show_type":"x"}} opens training 5.
     */
    private fun parseScannerResult(result: String) {
        // Web links are not opened; recognition just restarts.
        if (result.startsWith("http")) {
            mZXingView.startSpot()
        } else if (result.startsWith("{")) {
            try {
                val scannerData = GsonUtils.mGson.fromJson<ScannerData>(
                    result,
                    object : TypeToken<ScannerData>() {}.type
                )
                when (scannerData.eventType) {
                    EVENT_TYPE_TRAIN -> {
                        //进入
                        val trainData = GsonUtils.mGson.fromJson<TrainData>(
                            scannerData.data,
                            object : TypeToken<TrainData>() {}.type
                        )
                        LearnTikTokMainActivity.invokeTestLearn(this, trainData.id)
                        // Closing after the launch keeps the scanner out of the back stack.
                        finish()
                    }
                    else -> {
                        mZXingView.startSpot()
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON, or data that does not fit ScannerData or TrainData, ends up here
                // and scanning restarts.
                e.printStackTrace()
                mZXingView.startSpot()
            }
        } else {
            mZXingView.startSpot()
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        Logger.e(getTAG(), "打开相机出错")
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    companion object {
        fun invoke(context: Context) {
            // The first block starts the scanner, and the trailing block shows a no-permission
            // toast.
            requestPermission(context, "你好:\n     该功能需要访问您的相册及拍照、录制视频，鉴于您禁用相关权限，请手动设置开启权限:\n1、【相机】\n2、【麦克风】\n", arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ), {
                context.startActivity(Intent(context, QRCodeScannerActivity::class.java))
            }) {
                ToastUtils.showImageToast(
                    context,
                    "无权限无法使用该功能",
                    false
                )
            }
        }
    }
}
