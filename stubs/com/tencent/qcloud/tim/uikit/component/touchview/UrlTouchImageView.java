/*
 * Stands in for the IM kit's UrlTouchImageView (TUIKit, not in the first commit): shows the image
 * at a url (Glide), without the kit's zoom.
 */
package com.tencent.qcloud.tim.uikit.component.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class UrlTouchImageView extends RelativeLayout {
    public UrlTouchImageView(Context context) {
        super(context);
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String imageUrl) {
        ImageView image = new ImageView(getContext());
        removeAllViews();
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(imageUrl).into(image);
    }
}
