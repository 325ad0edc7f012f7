package com.selmebex.core.base

/**
 * 可刷新的页面（首页各 tab）
 */
interface Refresher {
    fun onRefresh()
}
