package com.selmebex.dingbaoxin.manager

/**
 * 查询某次巡检项目中的子巡检项目
 */
internal suspend fun EventToImManager.fetchInspectionItemListInfo() =
    repository.getInspectionItemListInfo(mXJId)
