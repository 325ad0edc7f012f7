/*
 * Drives the gallery picker the way a web page reaches it. A WebViewActivity page posts a
 * choseImg_Notification message through its AlipayJSBridge JavaScript interface, the bridge opens
 * AliJSBridgeActivity, and that screen starts ImagePickerActivity for a result. Before each test,
 * setUp registers the Gallery provider under MediaStore's authority and grants storage, camera and
 * audio permissions. The picker's result is passed back to the bridge screen, which must call
 * choseImgCallBack on the page's WebView and finish.
 */
package com.selmebex.dingbaoxin.imagepicker

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ListView
import com.lcw.library.imagepicker.activity.ImagePickerActivity
import com.selmebex.dingbaoxin.web.custom.AlipayJSBridge
import com.selmebex.dingbaoxin.web.custom.ui.AliJSBridgeActivity
import com.selmebex.dingbaoxin.web.custom.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** The gallery picker (P1) as a page opens it through the JS bridge (choseImg_Notification). */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    /** The device's gallery as MediaStore gives it: two images and a video. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE)).apply {
                // A uri whose path contains video gets a single mp4 row. Every other query gets
                // b.jpg and then a.jpg, and the picker's list is asserted to keep that order.
                if (uri.path!!.contains("video")) addRow(arrayOf("/sdcard/DCIM/c.mp4", "video/mp4"))
                else listOf("b.jpg", "a.jpg").forEach { addRow(arrayOf("/sdcard/DCIM/$it", "image/jpeg")) }
            }
        /**
         * The other provider methods return null or 0, so only query feeds the picker.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /** The screen the page or feed is opened from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Runs every task queued on the main looper until it is empty, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Searches depth-first, this view first, and returns the first view of the given type, or null
     * if there is none.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Before
    fun setUp() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Gallery())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    /** The page asks for pictures; returns the bridge screen it opened and the picker that screen started. */
    private fun choose(page: Activity, data: String): Pair<Activity, android.content.Intent> {
        // The page's WebView is found in the view tree, and the bridge is taken from the
        // interfaces registered on it under AlipayJSBridge.TAG.
        val bridge = shadowOf(find(page.window.decorView, WebView::class.java)).getJavascriptInterface(AlipayJSBridge.TAG) as AlipayJSBridge
        // data is spliced into the JSON after the name field. An empty data sends only the name,
        // for example {"name":"choseImg_Notification"}.
        bridge.postMessage("postNotification", """{"name":"choseImg_Notification"$data}""")
        // Idling lets the bridge's posted work run, so it queues the start of its screen on the
        // application.
        idle()
        val screen = Robolectric.buildActivity(AliJSBridgeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The returned intent is the one the bridge screen started for a result, which is the
        // picker request.
        return screen to shadowOf(screen).nextStartedActivityForResult.intent
    }

    @Test
    fun pageChoseImg_opensThePickerWithThePagesLimits_andSendsThePickedPathsBack() {
        // Calling WebViewActivity with host and the url queues the page's start on the
        // application. The next line pops that start.
        WebViewActivity(host, "http://127.0.0.1:1/h5/report")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()

        // no data: the defaults, up to 9 with videos
        val (plain, defaults) = choose(page, "")
        // With no data, the request allows up to 9 items and includes videos.
        assertEquals(9, defaults.getIntExtra("maxCount", 0))
        assertTrue(defaults.getBooleanExtra("showVideo", false))
        plain.finish()

        // The limits sit under data.data. needvideo 0 and maxnum 2 must turn into a maximum of 2.
        val (screen, pickerIntent) = choose(page, ""","data":{"data":{"needvideo":0,"maxnum":2}}""")
        assertEquals(ImagePickerActivity::class.java.name, pickerIntent.component!!.className)
        assertEquals(2, pickerIntent.getIntExtra("maxCount", 0))
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pickerIntent).setup().get()
        val list = find(picker.window.decorView, ListView::class.java)!!
        assertEquals(listOf("/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg"), (0 until list.count).map { list.getItemAtPosition(it) })
        // Position 1 (a.jpg) is clicked first and position 0 (b.jpg) second.
        list.performItemClick(null, 1, 1)
        list.performItemClick(null, 0, 0)
        find(picker.window.decorView, Button::class.java)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // The picker's own result code and intent are forwarded to the bridge screen as that
        // screen's activity result.
        shadowOf(screen).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        val web = find(page.window.decorView, WebView::class.java)!!
        // The callback lists a.jpg before b.jpg, which is the click order and not the order the
        // gallery gave.
        assertEquals("""choseImgCallBack(["/sdcard/DCIM/a.jpg","/sdcard/DCIM/b.jpg"])""", shadowOf(web).lastEvaluatedJavascript)
        assertTrue(screen.isFinishing)
    }
}
