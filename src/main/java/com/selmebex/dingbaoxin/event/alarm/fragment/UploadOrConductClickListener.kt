package com.selmebex.dingbaoxin.event.alarm.fragment

import android.view.View

/**
 * 上传或处置按钮点击监听器。
 *
 * 防重复点击由 AopClickAspect 在编译期织入。
 *
 * @property fragment 告警详情 Tab Fragment。
 */
internal class UploadOrConductClickListener(private val fragment: AlarmDetailTabFragment) : View.OnClickListener {

    /**
     * 处理上传附件或直接处置点击事件。
     *
     * @param it 被点击按钮视图。
     */
    override fun onClick(it: View) {
        // If any photo or video was picked, the files are uploaded first. With an empty list, the
        // alarm is handled directly without attachments.
        if (fragment.mPhotoVideoPathList.isNotEmpty()) {
            fragment.doUploadFile()
        } else {
            fragment.conductAlarm()
        }
    }
}
