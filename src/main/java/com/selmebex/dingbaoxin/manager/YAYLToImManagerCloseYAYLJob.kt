package com.selmebex.dingbaoxin.manager

import com.selmebex.core.HttpResult
import com.selmebex.dingbaoxin.net.ok3.reponse.EmptyResponse

internal class YAYLToImManagerCloseYAYLJob(
    private val manager: YAYLToImManager
) {
    /**
     * Reads YAYLToImManager.mYAYLId when the call runs rather than taking an id parameter.
     */
    suspend operator fun invoke(): HttpResult<EmptyResponse> =
        manager.repository.closeYAYL(YAYLToImManager.mYAYLId)
}
