/*
 * Stands in for mojito's NoScrollViewPager (image viewer, not served): the pager of the image
 * viewer.
 */
package net.mikaelzero.mojito.tools;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
