package com.dbx.module

import com.selmebex.core.bean.FunctionInfo
import java.io.Serializable

/**
 * 一个企业的功能列表（按 sort 排好序）
 */
data class CompanyFunctionData(
    val companyId: String,
    val companyName: String,
    val functions: ArrayList<FunctionInfo>,
) : Serializable
