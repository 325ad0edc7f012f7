/*
 * Holds one popup-menu row: title, optional icon and selection flag.
 */
package com.selmebex.dingbaoxin.event.history.view

data class MenuData(val title: String, val iconResId: Int? = null, var selected: Boolean = false)
