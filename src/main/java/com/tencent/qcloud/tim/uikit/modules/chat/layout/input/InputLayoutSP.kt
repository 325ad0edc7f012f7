/*
 * Holds the input layout show type through a Preference delegate, default 0.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input

import com.selmebex.core.utils.Preference

object InputLayoutSP {

    var InputLayoutShowType by Preference("IM_CHAT_INPUT_LAYOUT_TYPE", 0)
}
