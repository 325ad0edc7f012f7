package com.selmebex.dingbaoxin.manager

import com.selmebex.dingbaoxin.net.bean.HandOverMsgBean

/**
 * 缓存的交接班消息
 */
internal val EventToImManagerHandoverMsgList: () -> MutableList<HandOverMsgBean> = { mutableListOf() }
