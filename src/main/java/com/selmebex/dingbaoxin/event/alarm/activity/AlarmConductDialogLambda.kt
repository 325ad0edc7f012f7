/*
 * When invoked, stores the dialog's viewpager on the activity, gives it a ConductPagerAdapter over
 * views, and hands the loading container to the activity.
 */
package com.selmebex.dingbaoxin.event.alarm.activity

import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.custom.CustomDialog
import com.selmebex.dingbaoxin.event.adapter.ConductPagerAdapter

/** 处理报警弹窗的初始化:设置 ViewPager 页面并初始化加载视图 */
internal class AlarmConductDialogLambda(val dialog: CustomDialog, val activity: AlarmDialogActivity, val views: List<View>) :
    () -> Unit {
    override fun invoke() {
        dialog.findViewById<ViewPager>(R.id.viewpager)?.run { activity.viewpager = this }
        // Reads activity.viewpager rather than the lookup result, so if the lookup finds nothing,
        // the adapter goes to the pager the activity already holds.
        activity.viewpager.adapter = ConductPagerAdapter(views)
        dialog.findViewById<FrameLayout>(R.id.loadingroot)?.run { activity.initLoadingView(this) }
    }
}
