/*
 * Loads the inspection device list through the manager on the IO dispatcher. On success it
 * rebuilds two manager lists: the device list itself, and a parallel list of XJDeviceSelectedItem
 * built from each device's id and name. On failure it reduces the exception to a message and
 * pushes it into the alarm detail UI state with loading off. It emits no loading state before the
 * request and none on success.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.event.xj.XJDeviceSelectedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 巡检设备列表任务
 * 负责获取巡检设备项列表信息。
 */
internal class InspectionItemListInfoTask(private val manager: EventToImManager) {

    /**
     * 执行巡检设备列表查询
     */
    suspend fun run(scope: CoroutineScope) {
        // run suspends until the fetch completes, and the code after await resumes in the caller's
        // context, not on IO.
        val deferred = scope.async(Dispatchers.IO) {
            manager.fetchInspectionItemListInfo()
        }
        when (val result = deferred.await()) {
            is HttpResult.Success -> {
                // Both lists are cleared before refilling, so a repeated run replaces the data
                // instead of appending to it; an error leaves the previous contents untouched.
                manager.mXJDeviceItemListInfo.clear()
                manager.mXJDeviceSelectedInfoList.clear()
                manager.mXJDeviceItemListInfo.addAll(result.data.deviceList)
                // Iterating the just-filled list keeps both lists in the same order and count, so
                // three devices yield three selected items at matching indexes.
                manager.mXJDeviceItemListInfo.forEach { device ->
                    manager.mXJDeviceSelectedInfoList.add(
                        XJDeviceSelectedItem(device.deviceId, device.deviceName)
                    )
                }
            }

            is HttpResult.Error -> {
                val exception = result.exception
                // DBXHttpError supplies its own mErrorMessage; any other exception uses its
                // message, falling back to "" when StringUtils.isNotEmpty rejects it.
                val errMsg = when (exception) {
                    is DBXHttpError -> exception.mErrorMessage
                    else -> if (StringUtils.isNotEmpty(exception.message)) exception.message else ""
                }
                manager.emitAlarmDetailUiState(
                    showLoading = false,
                    showError = errMsg,
                )
            }
        }
    }
}
