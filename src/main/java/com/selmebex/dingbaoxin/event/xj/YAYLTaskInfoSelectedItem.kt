package com.selmebex.dingbaoxin.event.xj

/**
 * 功能描述：下拉选择项，带楼层和设备名称
 */
class YAYLTaskInfoSelectedItem(
    id: String = "",
    title: String = "",
    val floorName: String = "",
    val deviceName: String = ""
) : EventSelectItem(id, title)
