/*
 * Joins the user to an IM group on the server, then opens that group's conversation. joinIMGroup
 * takes the event id from the group id and calls addAlarmGroup on the IO dispatcher. On success it
 * opens the chat through ImHelper, and on error it shows a toast.
 */
package com.selmebex.dingbaoxin.manager

import com.dbx.helper.ImHelper
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.net.repository.IMRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IMManager(private val mIMRepository: IMRepository) {

    /**
     * 加入IM群并打开群会话
     */
    fun joinIMGroup(groupId: String, groupMemberId: String) {
        // The event id is the text after the last underscore, for example "g_7_99" gives "99", and
        // an id with no underscore is used whole.
        val eventId = groupId.split("_")[groupId.split("_").size - 1]
        GlobalScope.launch(Dispatchers.Main) { // 协程作用域
            val result = async(Dispatchers.IO) {
                // The chat opens only after this server call succeeds.
                mIMRepository.addAlarmGroup(groupId, eventId, groupMemberId)
            }.await() // 等待后台（IO线程）任务完成
            result.let { httpResult ->
                when (httpResult) {
                    is HttpResult.Success -> {
                        httpResult.data.let {
                            // The response data is not read. Success alone triggers opening the
                            // group chat, with an empty title and a null last argument.
                            ImHelper.startGroupConversation(groupId, "", null)
                        }
                    }
                    is HttpResult.Error -> {
                        // The message comes from DBXHttpError's mErrorMessage, else from a
                        // non-empty exception message, else it is an empty string. A null message
                        // shows no toast.
                        val msg = if (httpResult.exception is DBXHttpError) {
                            (httpResult.exception as DBXHttpError).mErrorMessage
                        } else if (StringUtils.isNotEmpty(httpResult.exception.message)) {
                            httpResult.exception.message
                        } else ""
                        msg?.let { ToastUtils.showToast(appContext, it) }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
