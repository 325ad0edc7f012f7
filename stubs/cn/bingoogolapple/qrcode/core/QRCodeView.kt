// Stands in for BGAQRCode-Android's scanning view (cn.bingoogolapple.qrcode.core.QRCodeView): camera preview,
// a scan box, and frames handed to the subclass's decoder while spotting.
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

@Suppress("DEPRECATION")
abstract class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Camera.PreviewCallback, SurfaceHolder.Callback {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String)
        fun onCameraAmbientBrightnessChanged(isDark: Boolean)
        fun onScanQRCodeOpenCameraError()
    }

    private var delegate: Delegate? = null
    private var camera: Camera? = null
    private var surfaceReady = false
    private var spotting = false
    private var isDark = false
    /**
     * The scan box here is a plain green square sized from the view, and layout attributes reach
     * only the FrameLayout, so the library's scan-box attributes, such as its colours, size and
     * scan line, have no effect.
     */
    private val scanBox = ScanBoxView(context)

    init {
        val surface = SurfaceView(context)
        surface.holder.addCallback(this)
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        scanBox.visibility = View.GONE
        addView(scanBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    /** Opens the back camera and starts its preview; no decoding until [startSpot]. */
    fun startCamera() {
        if (camera != null) return
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        if (camera == null) {
            delegate?.onScanQRCodeOpenCameraError()
            return
        }
        // The display orientation is fixed at 90 degrees, for portrait, whatever the screen's
        // orientation; the library also handles landscape screens.
        camera?.setDisplayOrientation(90)
        if (surfaceReady) startPreview()
    }

    fun stopCamera() {
        spotting = false
        scanBox.visibility = View.GONE
        camera?.apply {
            setOneShotPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    fun startSpot() {
        spotting = true
        camera?.setOneShotPreviewCallback(this)
    }

    fun startSpotAndShowRect() {
        scanBox.visibility = View.VISIBLE
        startSpot()
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }

    /** Decodes a picture (e.g. one picked from the album) and reports its text to the delegate. */
    fun decodeQRCode(bitmap: Bitmap) {
        processBitmapData(bitmap)?.let { delegate?.onScanQRCodeSuccess(it) }
    }

    /** The text of the code in a camera frame (NV21), or null when none is found. */
    protected abstract fun processData(data: ByteArray, width: Int, height: Int): String?

    protected abstract fun processBitmapData(bitmap: Bitmap): String?

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (!spotting) return
        val size = camera.parameters.previewSize
        checkBrightness(data, size.width * size.height)
        // Decoding runs right here in the preview callback, on the thread that opened the camera,
        // whereas the library hands each frame to a background task.
        val result = processData(data, size.width, size.height)
        if (result != null) {
            spotting = false
            delegate?.onScanQRCodeSuccess(result)
        } else if (spotting) {
            camera.setOneShotPreviewCallback(this)
        }
    }

    /** Mean luminance of the frame's Y plane, sampled; reports only when dark/bright changes. */
    private fun checkBrightness(data: ByteArray, pixels: Int) {
        var sum = 0L
        var n = 0
        for (i in 0 until minOf(pixels, data.size) step 10) {
            sum += data[i].toInt() and 0xFF
            n++
        }
        val dark = n > 0 && sum / n < 60
        if (dark != isDark) {
            isDark = dark
            delegate?.onCameraAmbientBrightnessChanged(dark)
        }
    }

    private fun startPreview() {
        camera?.apply {
            setPreviewDisplay((getChildAt(0) as SurfaceView).holder)
            startPreview()
            if (spotting) setOneShotPreviewCallback(this@QRCodeView)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        camera?.stopPreview()
    }

    /** The square frame in the middle that the user aims the code into. */
    private class ScanBoxView(context: Context) : View(context) {
        private val paint = Paint().apply {
            color = Color.GREEN
            style = Paint.Style.STROKE
            strokeWidth = 3 * context.resources.displayMetrics.density
        }

        override fun onDraw(canvas: Canvas) {
            val side = minOf(width, height) * 0.7f
            val left = (width - side) / 2
            val top = (height - side) / 2
            canvas.drawRect(left, top, left + side, top + side, paint)
        }
    }
}
