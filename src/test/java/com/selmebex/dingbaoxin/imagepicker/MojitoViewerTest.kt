/*
 * Checks the full-screen viewer opened from the alarm handling form's photo row. viewerOfPicked
 * opens the form with the misinformation action and answers the picker request with the given
 * paths. It checks the row grew by one item per file, taps an item and returns the viewer intent
 * that tap queued. The first test checks the viewer opens on the tapped page with one page per
 * file, showing a video in a VideoView. The second registers the Gallery provider and an output
 * stream under the uri its insert returns, so saving can be checked through both the inserted
 * values and the bytes written.
 */
package com.selmebex.dingbaoxin.imagepicker

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.eventv2.alarm.activity.AlarmV2DialogActivity
import com.selmebex.dingbaoxin.eventv2.model.AlarmListItemInfo
import com.lcw.library.imagepicker.activity.ImagePickerActivity
import net.mikaelzero.mojito.tools.NoScrollViewPager
import net.mikaelzero.mojito.ui.ImageMojitoActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

/** Picked media (P1) shown full screen (P3): the alarm report's photo row opens the viewer on the tapped item. */
@RunWith(RobolectricTestRunner::class)
class MojitoViewerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /** The screen the page or feed is opened from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Advances the main looper by 100 ms of simulated time, so delayed tasks within that window
     * also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    /**
     * Collects every view of the given type, the view itself first and then its children
     * depth-first.
     */
    private fun <T : View> all(v: View, type: Class<T>): List<T> = (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } } ?: emptyList())

    /** The alarm report's photo row with [picked] files; the viewer intent that tapping item [shown] starts. */
    private fun viewerOfPicked(picked: ArrayList<String>, shown: Int): Intent {
        AlarmV2DialogActivity.invokeAction(host, AlarmV2DialogActivity.ACTION_ALARM_MISINFORMATION, AlarmListItemInfo())
        val screen = Robolectric.buildActivity(AlarmV2DialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val row = screen.rvPhotoVideo!!
        fun tap(i: Int) = row.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()

        // The tap on the add tile starts the picker for a result, which is popped next.
        tap(0) // the add tile
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectItems", picked))
        idle()
        // Every picked file adds one item and the add tile stays, so two files give three items.
        assertEquals(picked.size + 1, row.adapter!!.itemCount)

        // After picking, the files fill positions from 0 in pick order and the add tile follows
        // them. In the first test, tapping 1 opens b.mp4.
        tap(shown)
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun tappedItem_opensTheViewerOnItsPage_withOnePagePerPickedFile() {
        val viewerIntent = viewerOfPicked(arrayListOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.mp4"), 1)
        assertEquals(ImageMojitoActivity::class.java.name, viewerIntent.component!!.className)
        val viewer = Robolectric.buildActivity(ImageMojitoActivity::class.java, viewerIntent).setup().get()
        idle()
        val root = viewer.window.decorView
        val pager = all(root, NoScrollViewPager::class.java).single()
        // The pager opens on the tapped index 1 and has only two pages, one per file, with no page
        // for the add tile.
        assertEquals(1, pager.currentItem)
        assertEquals(2, pager.adapter!!.count)
        // The indicator counts from one: index 1 of 2 pages shows "2/2".
        assertTrue(all(root, TextView::class.java).any { it.text.toString() == "2/2" })
        assertEquals("/sdcard/DCIM/b.mp4", shadowOf(all(pager, VideoView::class.java).single()).videoPath)
        // Only one ImageView sits directly in a page of the pager, the page for the picture.
        assertEquals(1, all(pager, ImageView::class.java).count { it.parent.parent == pager })
    }

    /** The device's gallery: takes one inserted picture. */
    class Gallery : ContentProvider() {
        /**
         * Keeps a copy of each insert's values so the test can read the display name afterwards.
         */
        val inserted = ArrayList<ContentValues>()
        override fun onCreate() = true
        /**
         * Returns the given uri with "1" appended. When the insert uses EXTERNAL_CONTENT_URI, this
         * is the uri whose output stream the test registers.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1").also { inserted.add(ContentValues(values)) }
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 1
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveInTheViewer_putsTheShownPictureIntoTheGallery() {
        val gallery = Gallery()
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery)
        val saved = ByteArrayOutputStream()
        // Writes the viewer makes to the image saved under EXTERNAL_CONTENT_URI/1 land in saved.
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        val photo = File.createTempFile("shot", ".jpg")
        // An 8 by 8 bitmap is compressed as JPEG at quality 90 into the temp file, giving the
        // viewer a real picture to save.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())

        val viewer = Robolectric.buildActivity(ImageMojitoActivity::class.java, viewerOfPicked(arrayListOf(photo.path), 0)).setup().get()
        idle()
        // The save button must be shown and laid out with a height before it is clicked.
        viewer.findViewById<View>(R.id.iv_saveto_loacl).also { assertTrue(it.isShown && it.height > 0) }.performClick()
        val end = System.currentTimeMillis() + 10_000
        // The loop alternates looper idling with real sleeps and stops after ten seconds of wall
        // time. Work that completes off the main looper still gets to post its toast.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // The inserted display name must be the temp file's name, for example shot123.jpg.
        assertEquals(photo.name, gallery.inserted.single().getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertTrue(saved.size() > 0)
    }
}
