/*
 * Overlay added to a parent view group; show raises it above its siblings, hide removes it from
 * view, and the text can be read or changed.
 */
package com.selmebex.core.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmebex.dingbaoxin.R;

/**
 * 盖在 parent 上的加载层（转圈 + 文字），show/hide 切换显示
 */
public class DBXLoadingView {
    private final View mView;
    private final TextView mTextView;

    public DBXLoadingView(ViewGroup parent) {
        // Inflated against parent for layout params, then added by hand.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dbx_loading, parent, false);
        mTextView = mView.findViewById(R.id.tv_loading_text);
        mView.setVisibility(View.GONE);
        parent.addView(mView);
    }

    public void show() {
        // Bringing it to the front keeps it above siblings added after it.
        mView.bringToFront();
        mView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }

    public String getLoadingText() {
        return mTextView.getText().toString();
    }

    public void setLoadingText(String text) {
        mTextView.setText(text);
    }
}
