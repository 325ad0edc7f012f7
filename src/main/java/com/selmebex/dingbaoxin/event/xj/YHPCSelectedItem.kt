package com.selmebex.dingbaoxin.event.xj

/**
 * 功能描述：隐患排查项
 */
class YHPCSelectedItem(id: String = "", title: String = "") : EventSelectItem(id, title)
