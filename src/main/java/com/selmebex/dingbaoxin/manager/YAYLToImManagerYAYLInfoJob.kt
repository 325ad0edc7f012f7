/*
 * Fetches info through the repository for YAYLToImManager.mYAYLGroupEventId, read at call time.
 */
package com.selmebex.dingbaoxin.manager

internal class YAYLToImManagerYAYLInfoJob(
    private val manager: YAYLToImManager
) {
    suspend operator fun invoke() = manager.repository.getYAYLInfo(YAYLToImManager.mYAYLGroupEventId)
}
