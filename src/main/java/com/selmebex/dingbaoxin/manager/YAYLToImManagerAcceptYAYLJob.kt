package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse

internal class YAYLToImManagerAcceptYAYLJob(
    private val manager: YAYLToImManager
) {
    /**
     * Sends receivingYAYL for YAYLToImManager.mYAYLId, which is read when the call runs.
     */
    suspend operator fun invoke(): HttpResult<EmptyResponse> =
        manager.repository.receivingYAYL(YAYLToImManager.mYAYLId)
}
