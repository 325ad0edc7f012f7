/*
 * Function entry data whose ordering looks at sort alone.
 */
package com.selmebex.core.bean

import java.io.Serializable

/**
 * 企业的一个功能入口；按 sort 从小到大排列
 */
data class FunctionInfo(
    val id: Int = 0,
    val name: String = "",
    val url: String = "",
    val sort: Int = 0,
) : Comparable<FunctionInfo>, Serializable {

    /**
     * Entries with equal sort compare as 0, so a stable sort keeps them in their input order.
     */
    override fun compareTo(other: FunctionInfo): Int = sort.compareTo(other.sort)
}
