/*
 * String keys naming each kind of tab page, as plain constants.
 */
package com.selmebex.dingbaoxin.ui.fragments

/**
 * 页面类型
 */
object TabType {
	const val tabType_mine = "mine"
	const val tabType_msg = "msg"
	const val tabType_train = "train"
	const val tabType_publish = "publish"
	const val tabType_risk = "risk"
	const val tabType_daily = "daily"
	const val tabType_contacts = "contacts"
}
