/*
 * Stands in for the IM kit's BrandUtil (TUIKit, not in the first commit): the phone's maker.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Build;

public class BrandUtil {
    public static boolean isBrandHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER)
            || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
