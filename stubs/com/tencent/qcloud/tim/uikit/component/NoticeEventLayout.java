/*
 * Stands in for the IM kit's NoticeEventLayout (TUIKit, not in the first commit); the IM issue
 * fills it in.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NoticeEventLayout extends FrameLayout {
    public NoticeEventLayout(Context context) {
        super(context);
    }

    public NoticeEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
