/*
 * Appends converted messages to handoverMsgList on IO, renumbers every entry, then stores
 * handoverId.
 */
package com.selmebex.dingbaoxin.manager

import com.tencent.qcloud.tim.uikit.modules.message.MessageUpload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 保存交接班信息
 * @param data 需要交接班的消息内容列表
 * @param handoverId 交接班id
 */
internal suspend fun EventToImManager.setHandoverData(
    scope: CoroutineScope,
    data: MutableList<MessageUpload>,
    handoverId: String
) {
    scope.async(Dispatchers.IO) {
        data.forEach {
            handoverMsgList.add(localMsgToHandoverMsg(it))
        }
        // All entries are renumbered from 1, earlier ones included, so two existing plus three new
        // give ids 1 to 5.
        handoverMsgList.forEachIndexed { index, bean ->
            bean.id = (index + 1)
        }
    }.await()
    // This is assigned only after the list is filled.
    mHandoverId = handoverId
}
