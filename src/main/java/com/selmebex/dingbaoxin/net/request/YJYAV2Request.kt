/*
 * Carries a single case task id, which defaults to -1 when none is given.
 */
package com.selmebex.dingbaoxin.net.request

data class YJYAV2Request(
    val caseTaskId: Int = -1
)
