package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse

internal class YAYLToImManagerAcceptYAYLArrivedJob(
    private val manager: YAYLToImManager
) {
    /**
     * Reads YAYLToImManager.mYAYLId when the call runs, and no id is passed in.
     */
    suspend operator fun invoke(): HttpResult<EmptyResponse> =
        manager.repository.acceptYAYLArrived(YAYLToImManager.mYAYLId)
}
