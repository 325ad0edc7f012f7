/*
 * Fetches the item list for the id in mYHPCId on the IO dispatcher and, on success, rebuilds
 * mYHPCItemSelectedInfo from it. The response data is parsed with Gson as a JSON list of
 * YHPCItemListInfo, and each entry becomes a YHPCSelectedItem holding its Id and title. Failures
 * are reported through emitAlarmDetailUiState.
 */
package com.selmebex.dingbaoxin.manager

import com.google.gson.reflect.TypeToken
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.utils.StringUtils
import com.selmebex.dingbaoxin.event.xj.YHPCSelectedItem
import com.selmebex.dingbaoxin.net.ok3.reponse.YHPCItemListInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 加载隐患排查项目信息
 */
internal suspend fun EventToImManager.getAllYHPCProjectInfo(scope: CoroutineScope){
    val endCheckHiddenDangerItemInfoBean = scope.async(Dispatchers.IO) {
        repository.getYHPCItemListInfo(mYHPCId)
    }.await()
    if (endCheckHiddenDangerItemInfoBean is HttpResult.Success) {
        val values = endCheckHiddenDangerItemInfoBean.data
        // The flag is set as soon as the request succeeds, before the response is parsed.
        hasGetYHPCTask = true
        //在这里处理加载类别信息的方法
        val yhpcItemListInfo: List<YHPCItemListInfo> = GsonUtils.mGson.fromJson(values, object :
            TypeToken<List<YHPCItemListInfo>>() {}.type)
        // Clearing first makes each load replace the list rather than append to it, so a second
        // successful load of two items leaves exactly two entries.
        mYHPCItemSelectedInfo.clear()
        yhpcItemListInfo.forEach { YHPCItemListInfo->
            mYHPCItemSelectedInfo.add(YHPCSelectedItem(YHPCItemListInfo.Id, YHPCItemListInfo.title))
        }
    } else if (endCheckHiddenDangerItemInfoBean is HttpResult.Error) {
        val exception = endCheckHiddenDangerItemInfoBean.exception
        val message = if (exception is DBXHttpError) exception.mErrorMessage
            else if (StringUtils.isNotEmpty(exception.message)) exception.message else ""
        emitAlarmDetailUiState(
            showLoading = false,
            showError = message
        )
    }
}
