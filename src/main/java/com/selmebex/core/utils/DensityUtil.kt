/*
 * Converts dp to pixels using display density.
 */
package com.selmebex.core.utils

import android.content.Context
import com.selmebex.core.Ktx

object DensityUtil {

    /**
     * Adding 0.5 rounds to the nearest pixel: 8 dp at density 2.75 is 22.0 + 0.5, which gives 22.
     */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** 横向尺寸，按应用的屏幕密度换算 */
    fun dip2pxX(dp: Float): Int = dip2px(Ktx.app, dp)

    /** 纵向尺寸，按应用的屏幕密度换算 */
    fun dip2pxY(dp: Float): Int = dip2px(Ktx.app, dp)
}
