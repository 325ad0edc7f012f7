/*
 * Action strings that select the operation when an alarm action request is sent.
 */
package com.selmebex.dingbaoxin.net.repositoryv2

const val handle_alarm_action_handle = "handle"
const val handle_alarm_action_read = "read"
const val handle_alarm_action_arrived = "arrived"
const val handle_alarm_action_to_emergency = "transEmergency"
