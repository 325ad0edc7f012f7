/*
 * Per-user progress codes from 0 to 2, starting at zero unlike the alarm status codes.
 */
package com.selmebex.dingbaoxin.ui.bean

object YAYLUserStatus {
    const val open = 0
    const val accepted = 1
    const val arrived = 2
}
