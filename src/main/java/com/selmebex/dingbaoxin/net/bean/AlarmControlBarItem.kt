/*
 * Describes one alarm control bar entry as a Serializable data class; every field has a default,
 * and selected is the only field that can change.
 */
package com.selmebex.dingbaoxin.net.bean

import java.io.Serializable

data class AlarmControlBarItem(
    val alarmLevel: Int = 0,
    val showName: String = "",
    val alarmName: Int = 0,
    val type: Int = 0,
    var selected: Boolean = false
) : Serializable

const val TYPE_FLOOR = 1
const val TYPE_CHANGE_BAR_STATE = 2
const val TYPE_CHANGE_FLOOR = 3
const val TYPE_CHANGE_AREA = 4
const val TYPE_CHANGE_DEPARTMENT = 5
const val TYPE_CHANGE_EQUIPMENT = 6
const val TYPE_CHANGE_DATE = 7
