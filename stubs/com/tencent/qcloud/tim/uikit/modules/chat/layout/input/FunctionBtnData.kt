// Stands in for the IM kit's FunctionBtnData (TUIKit, not in the first commit): one button of a chat's bottom
// function bar. invokeType 1 opens url in the web view; buttons sort by type, then by text.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input

import java.io.Serializable

class FunctionBtnData : Comparable<FunctionBtnData>, Serializable {
    var invokeType: Int = 0
    var url: String = ""
    var text: String = ""

    override fun compareTo(other: FunctionBtnData): Int =
        compareValuesBy(this, other, { it.invokeType }, { it.text })
}
