/*
 * A FrameLayout that clips its children to a rounded rectangle, with the corner radius taken from
 * an attribute.
 */
package com.selmebex.dingbaoxin.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.selmebex.core.utils.DensityUtil
import com.selmebex.dingbaoxin.R

class FilletFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {
  var radius: Float = 0F

  init {
    val ta = context.obtainStyledAttributes(attrs, R.styleable.fillet_frameLayout)
    // Without the attribute, the radius defaults to 6 dp converted to pixels.
    radius = ta.getDimension(0, DensityUtil.dip2px(context, 6f).toFloat())
    ta.recycle()
  }

  override fun dispatchDraw(canvas: Canvas) {
    val clipPath = Path()
    val rect = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
    clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
    // Clipping in dispatchDraw rather than onDraw also trims the children drawn by super. The path
    // uses the measured size and is rebuilt on every draw.
    canvas.clipPath(clipPath)
    super.dispatchDraw(canvas)
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
  }

}
