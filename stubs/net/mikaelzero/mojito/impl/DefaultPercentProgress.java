/*
 * Stands in for mojito's DefaultPercentProgress (image viewer, not served): a centred "NN%" text
 * that hides when loading ends.
 */
package net.mikaelzero.mojito.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import net.mikaelzero.mojito.interfaces.IProgress;

public class DefaultPercentProgress implements IProgress {
    private TextView text;

    @Override
    public View attach(Context context) {
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    @Override
    public void onProgress(int percent) {
        if (text == null) return;
        text.setText(percent + "%");
        text.setVisibility(percent >= 100 ? View.GONE : View.VISIBLE);
    }
}
