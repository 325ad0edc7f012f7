/*
 * Holds the Meizu push app id and key as compile-time constants.
 */
package com.selmebex.dingbaoxin.push.meizu

//meiZu消息推送常量
const val meizuAppId = "YOUR_MEIZU_APP_ID"
const val meizuAppkey = "YOUR_MEIZU_APP_KEY"
