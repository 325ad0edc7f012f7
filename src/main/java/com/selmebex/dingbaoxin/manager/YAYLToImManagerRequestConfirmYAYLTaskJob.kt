package com.selmebex.dingbaoxin.manager

/**
 * 确认指定任务，返回请求结果
 */
suspend fun requestConfirmYAYLTaskJob(
    manager: YAYLToImManager,
    taskId: Int,
) = manager.repository.confirmYAYLTask(YAYLToImManager.mYAYLId, taskId)
