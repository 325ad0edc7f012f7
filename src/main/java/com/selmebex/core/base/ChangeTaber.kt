package com.selmebex.core.base

/**
 * 带子 tab 的页面，按下标切换子 tab
 */
interface ChangeTaber {
    fun changeTab(tabIndex: Int)
}
