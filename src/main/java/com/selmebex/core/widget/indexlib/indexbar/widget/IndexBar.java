/*
 * A vertical letter strip tied to a list. setSourceDatas keeps the list, sorts it through
 * IndexBarDataHelperImpl unless told it is already sorted, and rebuilds the letters to show;
 * onDraw spreads those letters evenly over the padded height, and touches map the finger's y to a
 * letter and scroll the linked LinearLayoutManager to the first item with that tag.
 * setSourceDatasAlreadySorted must be called before setSourceDatas to skip sorting, and touches
 * scroll nothing until setLayoutManager has been called.
 */
package com.selmebex.core.widget.indexlib.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selmebex.core.widget.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.selmebex.core.widget.indexlib.indexbar.helper.IndexBarDataHelperImpl;
import com.selmebex.dingbaoxin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 竖排的字母索引条。按下某个字母时，列表（layoutManager）滚到第一个带该索引字母的数据。
 * needRealIndex 时只显示数据里出现过的字母，否则显示 A-Z 和 #。
 */
public class IndexBar extends View {
    /**
     * Fixed 27-entry strip used when real indexes are off; the same fixed-size list is shared by
     * every instance and is never modified here.
     */
    private static final List<String> ALL_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = ALL_INDEX;
    /**
     * Held by reference: sorting reorders the caller's own list, and scrollTo passes indexes into
     * it as list positions, so they only match when the adapter shows this list in this order.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas = new ArrayList<>();
    private boolean mNeedRealIndex;
    private boolean mSourceDatasAlreadySorted;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.core_index_text));
        // 12sp converted to pixels with the display's density and font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // Centered alignment lets onDraw pass the view's horizontal middle as x.
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        // Letters are recomputed from whatever list is held at this moment, so calling this before
        // or after setSourceDatas both end up consistent.
        initIndexDatas();
        return this;
    }

    /**
     * Read only inside setSourceDatas, so it has no effect unless set before that call.
     */
    public IndexBar setSourceDatasAlreadySorted(boolean alreadySorted) {
        mSourceDatasAlreadySorted = alreadySorted;
        return this;
    }

    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (!mSourceDatasAlreadySorted) {
            // Sorting happens before the letters are collected, so with needRealIndex the letters
            // come out in sorted order with "#" last.
            new IndexBarDataHelperImpl().sortSourceDatas(sourceDatas);
        }
        initIndexDatas();
        return this;
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * With needRealIndex the letters are the distinct tags in list order; tags A, A, C, # give A,
     * C, #. An empty list gives no letters, which onDraw and onTouchEvent check for.
     */
    private void initIndexDatas() {
        if (!mNeedRealIndex) {
            mIndexDatas = ALL_INDEX;
        } else {
            List<String> indexes = new ArrayList<>();
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !indexes.contains(tag)) {
                    indexes.add(tag);
                }
            }
            mIndexDatas = indexes;
        }
        // Both the letter count and the text may change, so layout and drawing are both redone.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // The font's top is negative and bottom positive, so this centres the text in its
            // slot; with itemHeight 40, top -30 and bottom 8 the baseline sits (40 - 8 + 30) / 2 =
            // 31 below the slot's top.
            float baseline = getPaddingTop() + itemHeight * i + (itemHeight - metrics.bottom - metrics.top) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The pressed colour stays through down and move; any other action, such as up or
                // cancel, resets the background to transparent.
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.core_index_pressed));
                if (!mIndexDatas.isEmpty()) {
                    // Example: padded height 540 with 27 letters gives slots of 20, so a touch 65
                    // below the top padding yields index 3, "D"; touches above or below the strip
                    // are clamped to the first or last letter.
                    int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                    scrollTo(mIndexDatas.get(Math.max(0, Math.min(index, mIndexDatas.size() - 1))));
                }
                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // view.
                return true;
            default:
                setBackgroundResource(android.R.color.transparent);
                return true;
        }
    }

    private float itemHeight() {
        // The padded height is split evenly among the letters; Math.max(1, ...) keeps the divisor
        // non-zero when there are none.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, mIndexDatas.size());
    }

    /**
     * Linear search for the first item with the tag, which in a sorted list is the top of its
     * group, placed at the top edge by offset 0; a letter no item has, possible when real indexes
     * are off, leaves the list where it is.
     */
    private void scrollTo(String tag) {
        if (mLayoutManager == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
