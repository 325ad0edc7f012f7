/*
 * Converts dp to whole pixels by the system display density, so 10.3 dp at density 2 gives 21 px.
 */
package com.dbx.utils;

import android.content.res.Resources;

public class DensityUtil {

    /** dp → px（纵向），按系统屏幕密度换算 */
    public static int dip2pxY(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
