/*
 * Stands in for the IM kit's UserIconView (TUIKit, not in the first commit); the IM issue fills it
 * in.
 */
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class UserIconView extends RelativeLayout {
    public UserIconView(Context context) {
        super(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
