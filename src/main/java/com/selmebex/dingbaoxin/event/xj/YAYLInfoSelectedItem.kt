package com.selmebex.dingbaoxin.event.xj

/**
 * 功能描述：下拉选择项，带开始时间
 */
class YAYLInfoSelectedItem(id: String = "", title: String = "", val startTime: String = "") :
    EventSelectItem(id, title)
