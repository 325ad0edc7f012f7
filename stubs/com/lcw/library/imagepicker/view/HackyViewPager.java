/*
 * Stands in for the image picker library's HackyViewPager (com.lcw imagepicker, not served): the
 * pager of the image preview.
 */
package com.lcw.library.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
