/*
 * Wraps a single integer client type, which defaults to zero.
 */
package com.selmebex.dingbaoxin.net.request

data class checkAppVersionReq(val clientType: Int = 0)
