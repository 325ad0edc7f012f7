/*
 * Stands in for the IM kit's UrlTouchImageView (TUIKit, not in the first commit); the IM issue
 * fills it in.
 */
package com.tencent.qcloud.tim.uikit.component.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class UrlTouchImageView extends RelativeLayout {
    public UrlTouchImageView(Context context) {
        super(context);
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
