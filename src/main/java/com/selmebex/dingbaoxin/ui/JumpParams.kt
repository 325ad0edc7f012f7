package com.selmebex.dingbaoxin.ui

/**
 * intent action
 */
const val ACTION = "action"
/**
 * intent data
 */
const val DATA = "data"
/**
 * intent data_type
 */
const val DATA_TYPE = "data_type"
/**
 * The value is "ACTION_ALARM", not the constant's name; match on this string.
 */
const val ACTION_PUSH = "ACTION_ALARM"
