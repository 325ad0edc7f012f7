/*
 * Checks shell helpers. CustomDialog must size to a width ratio, refuse back-press when not
 * cancelable and run its init block on show. UrlUtils.checkUrlIsFile must classify links by
 * extension. AopClickUtil must drop a quick repeat tap on the same view.
 */
package com.selmebex.dingbaoxin.custom

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.aop.AopClickUtil
import com.selmebex.dingbaoxin.utils.UrlUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShellRulesTest {

    @Test
    fun upgradeDialogShowsItsLayoutAtTheGivenWidthAndCannotBeCancelled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var progress: TextView? = null
        // widthRatio 0.5 is expected to give half the screen width, for example 720 px wide gives
        // a window width of 360.
        val dialog = CustomDialog(activity, R.layout.dialog_download, cancelable = false, widthRatio = 0.5f)
        // progress is only non-null after show(), so the init block runs during show.
        dialog.setInitView { progress = dialog.findViewById(R.id.tv_download_progress) }
        dialog.show()
        assertNotNull(progress)
        assertEquals(activity.resources.displayMetrics.widthPixels / 2, dialog.window!!.attributes.width)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun pushedWebPagesOpenFilesByKindAndRepeatTapsAreDropped() {
        // The extension check ignores case (DOCX gives 1) and the query string (a.pdf?x=1 gives
        // 2). An image gives 3, and a path with no extension gives 0.
        assertEquals(1, UrlUtils.checkUrlIsFile("https://h.example/doc/plan.DOCX"))
        assertEquals(2, UrlUtils.checkUrlIsFile("https://h.example/a.pdf?x=1"))
        assertEquals(3, UrlUtils.checkUrlIsFile("https://h.example/p.png"))
        assertEquals(0, UrlUtils.checkUrlIsFile("https://h.example/page"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = View(activity).apply { id = 1 }
        val second = View(activity).apply { id = 2 }
        assertFalse(AopClickUtil.isViewFastDoubleClick(first, 1000L))
        // A second tap on the same view within 1000 ms is reported as a fast double-click. A tap
        // on another view right after is not.
        assertTrue(AopClickUtil.isViewFastDoubleClick(first, 1000L))
        assertFalse(AopClickUtil.isViewFastDoubleClick(second, 1000L))
    }
}
