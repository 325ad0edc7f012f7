/*
 * Immutable paging parameters whose defaults request page 1 with page size Int.MAX_VALUE.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

class GetUserCompanyReq(
    val pageIndex: Int = 1,
    val pageSize: Int = Int.MAX_VALUE
) : Serializable
