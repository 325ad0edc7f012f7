/*
 * Concrete binding for fragment_alarm_detail_tab that applies two variables to rvContent: the
 * adapter and a GridItemDecoration divider. Each setter sets its own bit in mDirtyFlags under the
 * object lock (0x1 adapter, 0x2 divider) and requests a rebind; invalidateAll sets 0x4, which
 * stands for everything. executeBindings snapshots and clears the bits, then calls
 * BindingRecycleViewKt.adapter and addDividerItemDecoration only for the bits that changed. The
 * constructor fills the final view fields from a five-slot array and starts with a full pass.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmebex.dbx.R;

public class FragmentAlarmDetailTabBindingImpl extends FragmentAlarmDetailTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // bottom_bar and fl_content carry no expressions and are fetched by id into slots 3 and 4.
        // Slots 0 to 2 hold the root FrameLayout, the inner LinearLayout and rvContent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 3);
        sViewsWithIds.put(R.id.fl_content, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentAlarmDetailTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmDetailTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tags served only to locate these views during mapBindings; clearing them leaves
        // getTag() returning null on each.
        this.mboundView1.setTag(null);
        this.rvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initializer value with 0x4, so the first pass matches
                // both masks, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // adapter
        if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        // dividerItem
        else if (7 == variableId) {
            setDividerItem((com.selmebex.dingbaoxin.custom.GridItemDecoration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDividerItem(@Nullable com.selmebex.dingbaoxin.custom.GridItemDecoration DividerItem) {
        this.mDividerItem = DividerItem;
        synchronized(this) {
            // Example: a fresh divider on a clean binding gives flags 0x2. Then 0x2 & 0x5 = 0
            // skips the adapter call, and 0x2 & 0x6 = 0x2 runs addDividerItemDecoration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With no observable local fields there is nothing to react to here; all changes arrive
        // through the two setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the bits out under the lock lets a setter that runs mid-pass mark the next
            // pass instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        com.selmebex.dingbaoxin.custom.GridItemDecoration dividerItem = mDividerItem;
        // 0x5 is the adapter bit plus the full-refresh bit, so after invalidateAll (0x4) both
        // branches run with whatever values are stored, nulls included.
        if ((dirtyFlags & 0x5L) != 0) {
            com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.adapter(this.rvContent, adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.addDividerItemDecoration(this.rvContent, dividerItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): dividerItem
        flag 2 (0x4L): null
    flag mapping end*/
}
