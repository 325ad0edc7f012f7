/*
 * Holds the WeChat app id as a compile-time constant for other code to read.
 */
package com.selmebex.dingbaoxin.wxapi

/**
 * 微信常量
 */
object WXCons {
    const val WX_APP_ID = "YOUR_WX_APP_ID"
}
