/*
 * Stands in for the IM kit's UIKitVideoView (TUIKit, not in the first commit); the IM issue fills
 * it in.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class UIKitVideoView extends TextureView {
    public UIKitVideoView(Context context) {
        super(context);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
