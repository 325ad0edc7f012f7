/*
 * A clickable span that runs the given lambda on tap and draws its text in the paint's link color,
 * with no underline, shadow or background.
 */
package com.selmebex.dingbaoxin.custom

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CustomClickableSpan(private val action: () -> Unit) : ClickableSpan() {
  override fun onClick(widget: View) {
    action.invoke()
  }

  /**
   * 设置高亮文字内容
   *
   * @param ds [TextPaint]
   */
  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    // 设置高亮颜色 背景透明
    ds.color = ds.linkColor

    // 高亮部分无下划线
    ds.isUnderlineText = false
    ds.clearShadowLayer()
    ds.bgColor = Color.TRANSPARENT
  }
}
