/*
 * Task status codes compared against YJYATask.status in YJYATaskItemAdapter.
 */
package com.selmebex.dingbaoxin.eventv2.adapter

const val task_status_start = 3
const val task_status_finish = 8
