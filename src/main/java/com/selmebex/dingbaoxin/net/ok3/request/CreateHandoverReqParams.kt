package com.selmebex.dingbaoxin.net.ok3.request

import com.selmebex.dingbaoxin.net.bean.HandOverMsgBean

import java.io.Serializable

/**
 * 交接单请求对象
 */
data class CreateHandoverReqParams(
    val groupId: String,
    val title: String,
    val handoverMsgData: List<HandOverMsgBean>,
    val companyId: Long
) :Serializable
