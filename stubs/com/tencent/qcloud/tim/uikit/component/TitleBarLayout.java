/*
 * Stands in for the IM kit's TitleBarLayout (TUIKit, not in the first commit): a bar with a left, a middle and a
 * right title.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final TextView[] titles = new TextView[POSITION.values().length];

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    /**
     * Builds only three plain text views, one per position; the kit's TitleBarLayout also has left
     * and right icons, which this stub does not create.
     */
    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        for (POSITION p : POSITION.values()) {
            TextView title = new TextView(context);
            title.setGravity(p == POSITION.LEFT ? Gravity.START : p == POSITION.MIDDLE ? Gravity.CENTER : Gravity.END);
            title.setTextSize(p == POSITION.MIDDLE ? 18 : 14);
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, p == POSITION.MIDDLE ? 2 : 1));
            titles[p.ordinal()] = title;
        }
    }

    public void setTitle(String title, POSITION position) {
        titles[position.ordinal()].setText(title);
    }
}
