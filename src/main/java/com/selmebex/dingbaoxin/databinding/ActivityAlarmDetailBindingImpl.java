/*
 * Concrete binding for activity_alarm_detail. The constructor maps the views into a five-slot
 * array, assigns the fields and schedules a full rebind. Each setter stores its value, sets its
 * dirty bit and requests a rebind; executeBindings takes and clears the bits under the lock and
 * pushes the adapter and divider to rvContent through the adapters in BindingRecycleView.
 * setVariable routes the BR ids 1, 7 and 10 to those setters.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmebex.dingbaoxin.R;

/**
 * Dirty bits: 0x1 adapter, 0x2 dividerItem, 0x4 viewModel, 0x8 full rebind.
 */
public class ActivityAlarmDetailBindingImpl extends ActivityAlarmDetailBinding  {

    /**
     * No included layouts in this file.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 are found by view id; slot 0, the root, and slot 1, rvContent, are not in
        // this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.tv_titlebar_title, 3);
        sViewsWithIds.put(R.id.btn_right, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAlarmDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's order: 2 btnBack, 4 btnRight, 1 rvContent, 3
        // tvTitlebarTitle; 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views located during mapping have their tags cleared afterwards.
        this.mboundView0.setTag(null);
        this.rvContent.setTag(null);
        // Attaches this binding to the root so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x8 alone, and both checks in executeBindings
                // include it (0x9 and 0xa), so adapter and divider are pushed again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids not handled here return false, telling the caller the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else if (7 == variableId) {
            setDividerItem((com.selmebex.dingbaoxin.custom.GridItemDecoration) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.selmebex.dingbaoxin.event.alarm.viewmodel.DeviceHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The bit is set before notifying and requesting a rebind, so the coming
            // executeBindings sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setDividerItem(@Nullable com.selmebex.dingbaoxin.custom.GridItemDecoration DividerItem) {
        this.mDividerItem = DividerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selmebex.dingbaoxin.event.alarm.viewmodel.DeviceHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields tracked, field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a setter called during execution sets a fresh bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        com.selmebex.dingbaoxin.custom.GridItemDecoration dividerItem = mDividerItem;
        com.selmebex.dingbaoxin.event.alarm.viewmodel.DeviceHistoryViewModel viewModel = mViewModel;

        // Example: after setAdapter alone the flags are 0x1, so 0x1 & 0x9 runs this branch while
        // 0x1 & 0xa is 0 and skips the divider.
        if ((dirtyFlags & 0x9L) != 0) {
            com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.adapter(this.rvContent, adapter);
        }

        // Runs for a dividerItem change or a full rebind; a null decoration is ignored by
        // addDividerItemDecoration.
        if ((dirtyFlags & 0xaL) != 0) {
            com.selmebex.dingbaoxin.binding.BindingRecycleViewKt.addDividerItemDecoration(this.rvContent, dividerItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): dividerItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
