package com.selmebex.dingbaoxin.wxapi

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 微信code
 */
class WXLiveData(val code: String = ""): LiveEvent
