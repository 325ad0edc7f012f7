/*
 * Action strings for YJYA calls, with the same values as the alarm handle and read actions.
 */
package com.selmebex.dingbaoxin.net.repositoryv2

const val handle_yjya_action_handle = "handle"
const val handle_yjya_action_read = "read"
