/*
 * Defines the fixed set of entries offered on the publish screen as singleton objects of one
 * sealed class, so a when over PublishItem can be exhaustive. Each entry pairs a display name, a
 * drawable for its icon and a web address from WebUrlConstant. The entries are grouped as daily
 * records, notices, tasks and two extras, REPORT and TRAIN_LEARN. PublishAdapter reads only name
 * and imageRes, leaving jumpUrl to other code.
 */
package com.selmebex.dingbaoxin.ui.fragments.publish.data

import com.selmebex.dingbaoxin.R
import com.selmebex.dingbaoxin.web.WebUrlConstant

/**
 * All three values are fixed in each object's constructor call and never change. RECORD_HANDOVER
 * and REPORT pass an empty jumpUrl, while every other entry takes its address from WebUrlConstant.
 */
sealed class PublishItem(
    val name: String,
    val imageRes: Int,
    val jumpUrl: String
) {

    /**
     * 中控交接
     */
    object RECORD_HANDOVER : PublishItem(
        name = "中控交接",
        imageRes = R.drawable.icon_record_handover,
        jumpUrl = ""
    )

    /**
     * 线下活动
     */
    object RECORD_OFFLINE_ACTIVITY : PublishItem(
        name = "线下活动",
        imageRes = R.drawable.icon_record_offline,
        jumpUrl = WebUrlConstant.dailyRecordActivity
    )

    /**
     * 线下培训
     */
    object RECORD_OFFLINE : PublishItem(
        name = "线下培训",
        imageRes = R.drawable.icon_record_offline_activity,
        jumpUrl = WebUrlConstant.dailyRecordTrain
    )

    /**
     * 消防例会
     */
    object RECORD_MEETING : PublishItem(
        name = "消防例会",
        imageRes = R.drawable.icon_record_metting,
        jumpUrl = WebUrlConstant.dailyRecordMeeting
    )

    //================================以上是所有日常记录任务=====================================================================================================

    /**
     * 法律法规
     */
    object NOTICE_LAW : PublishItem(
        name = "法律法规",
        imageRes = R.drawable.icon_notice_law,
        jumpUrl = WebUrlConstant.publishNoticeLaw
    )

    /**
     * Notice entry for internal company rules, paired with the publishNoticeSystem address.
     */
    object NOTICE_SYSTEM : PublishItem(
        name = "内部制度",
        imageRes = R.drawable.icon_notice_company_system,
        jumpUrl = WebUrlConstant.publishNoticeSystem
    )

    /**
     * Notice entry for reward and punishment rules, with its own icon and address.
     */
    object NOTICE_REWARD_AND_PUNISHMENT_SYSTEM : PublishItem(
        name = "奖惩制度",
        imageRes = R.drawable.icon_notice_reward_and_punishment_system,
        jumpUrl = WebUrlConstant.publishNoticeRewardAndPunishmentSystem
    )

    /**
     * 重要通知
     */
    object NOTICE_IMPORTANT : PublishItem(
        name = "重要通知",
        imageRes = R.drawable.icon_notice_important_notice,
        jumpUrl = WebUrlConstant.publishNoticeImport
    )

    /**
     * 教育培训
     */
    object TASK_TEACH_TRAIN : PublishItem(
        name = "教育培训",
        imageRes = R.drawable.icon_task_teach_train,
        jumpUrl = WebUrlConstant.createTaskTrain
    )

    /**
     * 实践能力
     */
    object TASK_PRACTICE_TRAIN : PublishItem(
        name = "实践能力",
        imageRes = R.drawable.icon_task_practice_train,
        jumpUrl = WebUrlConstant.createTaskPracticeTrain
    )

    /**
     * 隐患上报
     */
    object TASK_HIDDENPERIL_REPORT : PublishItem(
        name = "隐患上报",
        imageRes = R.drawable.icon_task_hiddenperil,
        jumpUrl = WebUrlConstant.createTaskHiddenPerilsReport
    )

    /**
     * 隐患排查
     */
    object TASK_HIDDENPERIL : PublishItem(
        name = "隐患排查",
        imageRes = R.drawable.icon_task_hiddenperil,
        jumpUrl = WebUrlConstant.createTaskHiddenPerils
    )
    /**
     * 巡检
     */

    object TASK_INSPECT : PublishItem(
        name = "巡检",
        imageRes = R.drawable.icon_task_inspect,
        jumpUrl = WebUrlConstant.createTaskInspection
    )
    /**
     * 探测设备巡检
     */
    object TASK_INSPECT_SMOKE : PublishItem(
        name = "探测设备巡检",
        imageRes = R.drawable.icon_task_inspect,
        jumpUrl = WebUrlConstant.createTaskInspectionSmoke
    )

    /**
     * 反馈问题
     */
    object REPORT : PublishItem(
        name = "反应问题",
        imageRes = R.drawable.icon_mine_helpe_center,
        jumpUrl = ""
    )

    /**
     * Shares its displayed name with TASK_TEACH_TRAIN and its icon with REPORT, so entries must be
     * told apart by object identity, not by name. Its address is tabLearnTikTokUrl rather than a
     * createTask address.
     */
    object TRAIN_LEARN : PublishItem(
        name = "教育培训",
        imageRes = R.drawable.icon_mine_helpe_center,
        jumpUrl = WebUrlConstant.tabLearnTikTokUrl
    )

}
