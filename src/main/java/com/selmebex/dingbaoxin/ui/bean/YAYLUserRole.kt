package com.selmebex.dingbaoxin.ui.bean

object YAYLUserRole {
    /**
     * Roles start at 1, so 0 is not a role.
     */
    const val participant = 1 //参与人
    const val manager = 2 // 责任人
    const val Judges = 3 //裁判
}
