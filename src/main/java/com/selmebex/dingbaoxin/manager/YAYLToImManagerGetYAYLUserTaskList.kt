/*
 * Loads the current YAYL's tasks for the user, using the id held on the manager's companion, and
 * parses the JSON response with Gson. It then rebuilds two manager lists: the raw task info and
 * one selectable item per task. Both lists are cleared before parsing, so each successful response
 * replaces earlier contents, and the UI is then told the task list is ready.
 */
package com.selmebex.dingbaoxin.manager

import com.google.gson.reflect.TypeToken
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.event.xj.YAYLTaskInfoSelectedItem
import com.selmebex.dingbaoxin.net.ok3.reponse.YAYLTaskInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getYAYLUserTaskList(manager: YAYLToImManager) {

    val deferred = async(Dispatchers.IO) {
        manager.repository.getYAYLTaskByUser(YAYLToImManager.mYAYLId)
    }

    when (val result = deferred.await()) {
        is HttpResult.Success -> {
            manager.mYAYLTaskItemInfo.clear()
            manager.mYAYLTaskInfoList.clear()

            // A parse failure yields null instead of throwing, which leaves both lists empty while
            // success is still reported.
            val list: List<YAYLTaskInfo>? = try { GsonUtils.mGson.fromJson<List<YAYLTaskInfo>>(
                result.data,
                object : TypeToken<List<YAYLTaskInfo>>() {}.type
            ) } catch (e: Exception) { null }
            list?.let { manager.mYAYLTaskItemInfo.addAll(it) }
            // Selectable items mirror mYAYLTaskItemInfo in the same order, with the numeric id
            // converted to text, so 7 becomes "7".
            for (info in manager.mYAYLTaskItemInfo) {
                manager.mYAYLTaskInfoList.add(
                    YAYLTaskInfoSelectedItem(
                        info.id.toString(),
                        info.description,
                        info.floorName,
                        info.deviceName
                    )
                )
            }

            manager.emitEventDetailUiState(successTaskInfo = "", showLoading = false)
        }

        is HttpResult.Error -> {
            val error = result.exception
            val errorMsg = if (error is DBXHttpError) {
                error.mErrorMessage
            } else {
                if (StringUtils.isNotEmpty(error.message)) {
                    error.message
                } else {
                    ""
                }
            }

            manager.emitEventDetailUiState(showLoading = false, showError = errorMsg)
        }

        else -> {}
    }
}
