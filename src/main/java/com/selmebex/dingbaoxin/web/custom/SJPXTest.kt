/*
 * Serializable mutable record whose data and id default to empty strings and whose status defaults
 * to zero.
 */
package com.selmebex.dingbaoxin.web.custom

import java.io.Serializable

data class SJPXTest(
    var data: String = "",
    var status: Int = 0,
    var id: String=""
) : Serializable {
}
