package com.selmebex.dingbaoxin.net.ok3.reponse

import java.io.Serializable

data class HandoverGroupResponse(
    val groupId: String = ""
) : Serializable
