/*
 * Data class of task id and type; type defaults to 1.
 */
package com.selmebex.dingbaoxin.net.ok3.request

import java.io.Serializable

data class YHPCListInfo(
    var taskId: String = "",
    var type: Int = 1,
) : Serializable
