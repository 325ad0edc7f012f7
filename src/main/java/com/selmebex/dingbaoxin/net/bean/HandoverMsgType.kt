/*
 * String tags for text, image, custom and video file message elements.
 */
package com.selmebex.dingbaoxin.net.bean

object HandoverMsgType {
    const val TIMTextElem = "TIMTextElem"
    const val TIMImageElem = "TIMImageElem"
    const val TIMCustomElem = "TIMCustomElem"
    const val TIMVideoFileElem = "TIMVideoFileElem"
}
