/*
 * Stands in for the IM kit's TUIKitLog (TUIKit, not in the first commit): the kit's log, over
 * android.util.Log.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void i(String tag, String msg) {
        Log.i("TUIKit-" + tag, msg);
    }
}
