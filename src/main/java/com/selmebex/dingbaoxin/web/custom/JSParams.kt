/*
 * Toast request parsed from JS, where a success of 1 marks a success toast.
 */
package com.selmebex.dingbaoxin.web.custom

import java.io.Serializable

data class JSParams(val content: String = "", val success: Int = 0): Serializable
