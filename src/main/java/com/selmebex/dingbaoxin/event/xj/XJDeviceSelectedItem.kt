package com.selmebex.dingbaoxin.event.xj

/**
 * 功能描述：选择设备信息
 */
class XJDeviceSelectedItem(id: String = "", deviceName: String = "") :
    EventSelectItem(id, deviceName)
