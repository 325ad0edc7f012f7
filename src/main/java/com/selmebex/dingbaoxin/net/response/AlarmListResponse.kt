package com.selmebex.dingbaoxin.net.response

import java.io.Serializable

/**
 * 字段名称                    类型	            描述
 * Page	                      int       页码
 * Size	                      int       每页数量
 * Total                     int	    数据总行数
 * List	                 List<AlarmListItem>	告警列表
 */
data class AlarmListResponse(
    val list: List<AlarmListItem> = emptyList(),
    val page: Int = 0,
    val size: Int = 0,
    val total: Int = 0
): Serializable
