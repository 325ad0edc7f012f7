/*
 * Sets up the YAYL dialog once it is shown. It binds the loading view to the dialog, shows it, and
 * fills a two-page pager with the YAYL list and the to-YAYL view. When exactly one item is already
 * selected, that item becomes the current selection, its title is set and the pager jumps straight
 * to the second page.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.adapter.ConductPagerAdapter

internal class ShowYaylDialogLambda(val dialog: CustomDialog, val activity: AlarmDialogActivity) : Function0<Unit> {
    override fun invoke() {
        dialog.findViewById<FrameLayout>(R.id.loadingroot)?.run {
            activity.initLoadingView(this)
        }
        // Shown in every case, even when the loadingroot lookup above found nothing.
        activity.loadingView.show()
        dialog.findViewById<ViewPager>(R.id.viewpager)?.let { activity.viewpager = it }
        activity.viewpager.adapter = ConductPagerAdapter(listOf<View>(activity.getYAYLListView(), activity.getToYAYLView()))
        // With zero or several selected items, the pager stays on page 0, the list.
        if (activity.mAlarmToImManager.mYAYLListSelected.size == 1) {
            activity.selectedYAYLItemInfoSelected = activity.mAlarmToImManager.mYAYLListSelected[0]
            activity.setYAYLTitle()
            activity.viewpager.currentItem = 1
        }
    }
}
