/*
 * Finds the pager and the loading root inside dialog. It stores the pager on the activity with a
 * ConductPagerAdapter over views, then sets up the loading view.
 */
package com.selmebex.dingbaoxin.event.yayl

import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.adapter.ConductPagerAdapter

internal class ViewPagerDialogLambda(
        private val dialog: CustomDialog,
        private val activity: YAYLDialogActivity,
        private val views: MutableList<*>
) : () -> Unit {

    override fun invoke() {
        val pager = dialog.findViewById<ViewPager>(R.id.viewpager) // 获取viewpager实例.
        // If the pager is missing, activity.viewpager stays as it was, and that earlier instance
        // gets the adapter.
        if (pager != null) activity.viewpager = pager
        activity.viewpager.adapter = ConductPagerAdapter(views)
        val root = dialog.findViewById<FrameLayout>(R.id.loadingroot)
        if (root != null) activity.initLoadingView(root)
    }

}
