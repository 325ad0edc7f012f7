/*
 * Stands in for mojito's MojitoView (image viewer, not served): the frame a large image is shown
 * in.
 */
package net.mikaelzero.mojito;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MojitoView extends FrameLayout {
    public MojitoView(Context context) {
        super(context);
    }

    public MojitoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
