/*
 * A mutable media entry whose type holds TYPE_ADD, TYPE_IMAGE or TYPE_VIDEO; new entries start as
 * TYPE_ADD.
 */
package com.selmebex.dingbaoxin.net.bean

import java.io.Serializable

data class PhotoVideoInfo(
    var type: Int = TYPE_ADD,
    var locationPath: String = "",
    var url: String = ""
) : Serializable
