/*
 * Binds one row of the work-order list, filling its views from a presenter and an alarm list item
 * held in the superclass fields mPresenter and mAlarmListItem. Each setter records a change bit in
 * mDirtyFlags and requests a rebind: 0x1 for the presenter, 0x2 for the item, and 0x4 for a full
 * invalidation. executeBindings takes a snapshot of the bits and clears them under the object
 * lock. It then recomputes the title, type text and level color through the presenter, and reads
 * the liable and device-address fields from the item. Each group of views is written only when one
 * of the bits that feed it is set.
 */
package com.selmebex.dingbaoxin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.net.response.AlarmListItem;
import com.selmebex.dingbaoxin.ui.presenter.WorkOrderListPresenter;

public class ItemListWorkOrderBindingImpl extends ItemListWorkOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, with their slot in the bindings
        // array. Slots 6 and 7 here, together with the tagged views in slots 0 to 5, make up the 8
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_conduct_alarm, 6);
        sViewsWithIds.put(R.id.bgview, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemListWorkOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row's view tree and fills an array of 8 slots, indexed 0 to 7,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemListWorkOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange always
        // returning false. Slots 7, 1, 2, 6 and 3 are handed to the superclass in its
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // Clears the layout tags that were used to find these views while mapping the bindings.
        this.label.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAlarmInfoTitle.setTag(null);
        this.tvCreateTime.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once every view reference is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it in, which drops earlier bits. Nothing is lost,
                // because 0x4 falls inside both the 0x7 mask and the 0x6 mask, so every view is
                // rewritten.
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
        // Ids 9 and 3 match the ids that the setters pass to notifyPropertyChanged. Any other id
        // returns false so the caller knows the variable was not taken, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (9 == variableId) {
            setPresenter((WorkOrderListPresenter) variable);
        }
        else if (3 == variableId) {
            setAlarmListItem((AlarmListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable WorkOrderListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 lies only in the 0x7 mask, so a change of presenter alone never rewrites the
            // liable text or tvCreateTime.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAlarmListItem(@Nullable AlarmListItem AlarmListItem) {
        this.mAlarmListItem = AlarmListItem;
        synchronized(this) {
            // Bit 0x2 lies in both masks, so a new item refreshes every bound view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits inside the lock means a setter that runs during this pass sets
            // fresh bits and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the presenter is null: color 0 and null strings.
        int presenterTextColor = 0;
        WorkOrderListPresenter presenter = mPresenter;
        AlarmListItem alarmListItem = mAlarmListItem;
        String presenterGetAlarmListTitleAlarmListItem = null;
        String alarmListItemDeviceAddress = null;
        String alarmListItemAlarmLiable = null;
        String presenterGetAlarmTypeStrAlarmListItemType = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (presenter != null) {
                presenterGetAlarmListTitleAlarmListItem = presenter.getAlarmListTitle(alarmListItem);
                presenterTextColor = presenter.getLevelColor(alarmListItem);
            }
            // read alarmListItem.type
            String alarmListItemType = alarmListItem != null ? alarmListItem.getType() : null;
            if (presenter != null) {
                presenterGetAlarmTypeStrAlarmListItemType = presenter.getAlarmTypeStr(alarmListItemType);
            }

            // With flags 0x1 alone, the item's fields are not read, because the views they feed
            // are written only under the 0x6 mask.
            if ((dirtyFlags & 0x6L) != 0 && alarmListItem != null) {
                // read alarmListItem.deviceAddress
                alarmListItemDeviceAddress = alarmListItem.getDeviceAddress();
                // read alarmListItem.alarmLiable
                alarmListItemAlarmLiable = alarmListItem.getAlarmLiable();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, with flags 0x1 this block resets the label background, the type text,
            // mboundView5's text color and the title. The liable text and tvCreateTime keep their
            // old contents.
            ViewBindingAdapter.setBackground(this.label, Converters.convertColorToDrawable(presenterTextColor));
            TextViewBindingAdapter.setText(this.mboundView4, presenterGetAlarmTypeStrAlarmListItemType);
            this.mboundView5.setTextColor(presenterTextColor);
            TextViewBindingAdapter.setText(this.tvAlarmInfoTitle, presenterGetAlarmListTitleAlarmListItem);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // mboundView5 takes its text from the item here, while its color comes from the
            // presenter in the block above.
            TextViewBindingAdapter.setText(this.mboundView5, alarmListItemAlarmLiable);
            // tvCreateTime is given the item's device address.
            TextViewBindingAdapter.setText(this.tvCreateTime, alarmListItemDeviceAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
