/*
 * Operations a hosting web page gives native handlers: sending results to JS, navigating between
 * windows, and setting the title, menu and refresh behaviour.
 */
package com.selmebex.dingbaoxin.web.custom

interface JSCallBack {
    fun sendResult(action: String, data: Any?)

    fun popWindow()

    fun pushWindow(url: String, addUrl: String)

    fun setTitle(title: String)

    fun setNeedRefreshOnResume()

    fun setOptionMenu(menuText: String, textColor: Int?, iconUrl: String)

    fun init()

    fun findAndGoPopToActivity(targetTag: String)

    fun setPopToTag(tag: String)
}
