/*
 * Process-wide holder for one popup data string, null until assigned.
 */
package com.selmebex.dingbaoxin.web.custom

// 全局缓存弹窗数据
object WebViewDataCache {
    var cachePopData: String? = null
}
