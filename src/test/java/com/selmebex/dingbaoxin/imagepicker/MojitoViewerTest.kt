package com.selmebex.dingbaoxin.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Looper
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
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picked media (P1) shown full screen (P3): the alarm report's photo row opens the viewer on the tapped item. */
@RunWith(RobolectricTestRunner::class)
class MojitoViewerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /** The screen the page or feed is opened from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    private fun <T : View> all(v: View, type: Class<T>): List<T> = (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } } ?: emptyList())

    @Test
    fun tappedItem_opensTheViewerOnItsPage_withOnePagePerPickedFile() {
        AlarmV2DialogActivity.invokeAction(host, AlarmV2DialogActivity.ACTION_ALARM_MISINFORMATION, AlarmListItemInfo())
        val screen = Robolectric.buildActivity(AlarmV2DialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val row = screen.rvPhotoVideo!!
        fun tap(i: Int) = row.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()

        tap(0) // the add tile
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
        val picked = arrayListOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.mp4")
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectItems", picked))
        idle()
        assertEquals(3, row.adapter!!.itemCount)

        tap(1)
        val viewerIntent = shadowOf(screen).nextStartedActivity
        assertEquals(ImageMojitoActivity::class.java.name, viewerIntent.component!!.className)
        val viewer = Robolectric.buildActivity(ImageMojitoActivity::class.java, viewerIntent).setup().get()
        idle()
        val root = viewer.window.decorView
        val pager = all(root, NoScrollViewPager::class.java).single()
        assertEquals(1, pager.currentItem)
        assertEquals(2, pager.adapter!!.count)
        assertTrue(all(root, TextView::class.java).any { it.text.toString() == "2/2" })
        assertEquals("/sdcard/DCIM/b.mp4", shadowOf(all(pager, VideoView::class.java).single()).videoPath)
        assertEquals(1, all(pager, ImageView::class.java).count { it.parent.parent == pager })
    }
}
