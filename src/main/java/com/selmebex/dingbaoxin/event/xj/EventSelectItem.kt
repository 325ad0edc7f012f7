package com.selmebex.dingbaoxin.event.xj

/**
 * 功能描述：下拉选择数据
 */
open class EventSelectItem(
    var id: String = "",
    var desc: String = "",
    var selected: Boolean = false
)
