/*
 * Stands in for mojito's NumIndicator (image viewer, not served): "3/9" at the top of the viewer,
 * hidden for a single page.
 */
package net.mikaelzero.mojito.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import net.mikaelzero.mojito.interfaces.IIndicator;

public class NumIndicator implements IIndicator {
    private TextView text;

    @Override
    public View attach(Context context) {
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        return text;
    }

    @Override
    public void onShow(int position, int total) {
        if (text == null) return;
        text.setText((position + 1) + "/" + total);
        text.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
    }
}
