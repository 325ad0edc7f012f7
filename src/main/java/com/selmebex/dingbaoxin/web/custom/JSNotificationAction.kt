/*
 * Names of JS actions. JSActionManager matches incoming events by appending "_Notification" to a
 * name, for example showToast_Notification. It sends results back under the bare name, such as
 * locationCallBack, checkPermission, fetchUserInfo or dbxRealTimeLoc.
 */
package com.selmebex.dingbaoxin.web.custom

object JSNotificationAction {

    const val jsShowToast = "showToast" //Toast显示
    const val jscheckPermission = "checkPermission" //检测权限
    const val jsForwardMessage = "forwardMessage" //转发消息

    const val jsLocationCallBack = "locationCallBack" //定位result

    /**
     * popTo stores the param's data value as the pop-to tag on the calling page's callback.
     */
    const val jspopTo = "popTo"
    const val jsClearStartup = "clearStartup"
    const val jsstartGetRealTimeLoc = "startGetRealTimeLoc" //开启或关闭实时定位  start：Boolean
    const val jslocation = "location" //单次定位，结果通过 locationCallBack 回传
    const val jsneedRefreshOnResume = "needRefreshOnResume"  //设置是否需要在resume中刷新
    const val jsFetchUserInfo = "fetchUserInfo"
    const val jstoDetailFromImHistory = "toDetailFromImHistory"

    const val jsSignature = "signature"     // 签名
    const val jsdbxGotoPreview = "dbxGotoPreview" // 进入重新学习测试
    const val jsdbxGotoTrain = "dbxGotoTrain" //进入训练界面

    const val jsalarmHandle = "alarmHandle" // 告警处理
    const val jsdbxRealTimeLoc = "dbxRealTimeLoc" // 实时定位信息回传

    const val jsDangerReport = "dangerReport" // 险情上报
    const val jsAutolockScreen = "autolockScreen"

    const val jsshowGallery = "showGallery" // IM图片展示
    const val jsdbxGotoGroup = "dbxGotoGroup" // IM进入聊天群组聊
}
