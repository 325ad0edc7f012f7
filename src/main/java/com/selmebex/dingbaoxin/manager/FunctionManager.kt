/*
 * Loads the quick-function menu for a chat and the user's per-company function lists from
 * FunctionRepository, then passes the results to the IM layer. Each public method launches a
 * coroutine on the main dispatcher, runs its repository call on the IO dispatcher and awaits it,
 * then branches on HttpResult. A success refreshes ImHelper's bottom bar or
 * IMConversationManager's company data, and an error shows a toast. The class keeps no state
 * between calls.
 */
package com.selmebex.dingbaoxin.manager

import com.dbx.IMConversationManager
import com.dbx.helper.ImHelper
import com.dbx.module.CompanyFunctionData
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.FunctionBtnData
import com.selmebex.core.HttpResult
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.bean.FunctionInfo
import com.selmebex.core.user.CompanyInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.core.utils.StringUtils
import com.selmebex.core.utils.ToastUtils
import com.selmebex.dingbaoxin.appContext
import com.selmebex.dingbaoxin.net.repository.FunctionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FunctionManager(private val repository: FunctionRepository) {

    /**
     * 获取功能BAR栏数据
     */
    fun getFunctionBarData(chatId: String) {
        // The event id is the text after the last underscore, so "group_12_345" gives "345", and
        // an id with no underscore is used whole.
        val eventId = chatId.split("_")[chatId.split("_").size - 1]
        // Starting on Main means the bar refresh and the toasts run on the UI thread.
        GlobalScope.launch(Dispatchers.Main) { // 协程作用域
            // The request runs on IO, and await suspends this coroutine without blocking the main
            // thread.
            val result = async(Dispatchers.IO) {
                repository.getFunctionBarData(eventId)
            }.await() // 等待后台（IO线程）任务完成
            result.let { httpResult ->
                when (httpResult) {
                    is HttpResult.Success -> {
                        httpResult.data.let { response ->
                            if (response.menus.isNotEmpty()) {
                                val dataList: ArrayList<FunctionBtnData> = ArrayList()
                                response.menus.forEach {
                                    val functionData = FunctionBtnData()
                                    // Every menu entry gets invokeType 1.
                                    functionData.invokeType = 1
                                    functionData.url = it.url
                                    functionData.text = it.text
                                    dataList.add(functionData)
                                }
                                // This uses FunctionBtnData's own Comparable ordering, so the bar
                                // order does not depend on the server's order.
                                dataList.sort() // 排序
                                ImHelper.refreshBottomFunctionBar(dataList)
                            }
                        }
                    }
                    is HttpResult.Error -> {
                        // The message is mErrorMessage for DBXHttpError, otherwise a non-empty
                        // exception message, otherwise an empty string. Only a null message skips
                        // the toast.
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


    /**
     * 获取用户拥有的具体功能信息
     */
    fun getUserFunctionIds() {
        GlobalScope.launch(Dispatchers.Main) { // 协程作用域
            val result = async(Dispatchers.IO) {
                repository.getFunctionalInfo()
            }.await() // 等待后台（IO线程）任务完成
            result.let { httpResult ->
                when (httpResult) {
                    is HttpResult.Success -> {
                        httpResult.data.let { dataMap ->
                            val companyFunctionDataList = parseUserFunctionInfos(dataMap as Map<String, java.util.ArrayList<FunctionInfo>>)
                            IMConversationManager.setUserCompanyData(companyFunctionDataList)
                        }
                    }
                    is HttpResult.Error -> {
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

    /**
     * Builds one CompanyFunctionData per map entry, in the map's iteration order, and adds the
     * current user's company nickname to each.
     */
    private fun parseUserFunctionInfos(dataMap: Map<String, ArrayList<FunctionInfo>>): List<CompanyFunctionData> {
        val companyFunctionDataList: ArrayList<CompanyFunctionData> = ArrayList()
        val userCompanyMap = mutableMapOf<String, CompanyInfo>()
        // Indexing the user's companies by the string form of companyId lets the lookup match the
        // map's string keys.
        val companyInfos = YmyUserManager.getUser().companies
        companyInfos.forEach { companyInfo ->
            userCompanyMap[companyInfo.companyId.toString()] = companyInfo
        }
        for ((key, value) in dataMap) {
            // 从小到大排序
            value.sort()
            val companyInfo = userCompanyMap[key]
            // A company id that is not among the user's companies still produces an entry, with an
            // empty nickname.
            val companyData = CompanyFunctionData(key, companyInfo?.nickname ?: "", value)
            companyFunctionDataList.add(companyData)
        }
        return companyFunctionDataList
    }


}
