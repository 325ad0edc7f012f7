/*
 * Fills the alarm detail header from an AlarmListItem, using an AlarmListPresenter to turn status,
 * type and time into display text and a drawable. setPresenter and setAlarmListItem each set a bit
 * in mDirtyFlags and ask for a rebind. executeBindings takes and clears the bits under the lock.
 * It reads presenter-derived values only when both variables are set, and plain item fields
 * whenever the item is set. It then writes the text views and the spot view's background. No
 * observable fields are watched, so a change inside the item shows only after a setter call or
 * invalidateAll.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmebex.dingbaoxin.R;

/**
 * Dirty bits: 0x1 presenter, 0x2 alarmListItem, 0x4 full rebind.
 */
public class HeaderAlarmDetailBindingImpl extends HeaderAlarmDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 8 to 13 are views found by id that this class never writes; 0 to 7 are tagged
        // bound views.
        sViewsWithIds.put(R.id.bgview, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.tv_create_time_long, 11);
        sViewsWithIds.put(R.id.tv_create_time_title, 12);
        sViewsWithIds.put(R.id.webRoot, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeaderAlarmDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, which is the highest index, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HeaderAlarmDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            );
        // The root LinearLayout is kept only so that its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlarmInfoTitle.setTag(null);
        this.tvAlarmLiable.setTag(null);
        this.tvAlarmState.setTag(null);
        this.tvAlarmType.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvLocation.setTag(null);
        this.viewSpot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both read masks, 0x7 and 0x6, so the first pass writes every
                // view, with nulls if no variables are set yet.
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
        // 9 selects presenter and 3 selects alarmListItem; any other id is refused with false.
        if (9 == variableId) {
            setPresenter((com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter) variable);
        }
        else if (3 == variableId) {
            setAlarmListItem((com.selmebex.dingbaoxin.net.response.AlarmListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is only in the 0x7 mask, so a new presenter recomputes the formatted values
            // but does not reread the liable person or the address.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setAlarmListItem(@Nullable com.selmebex.dingbaoxin.net.response.AlarmListItem AlarmListItem) {
        this.mAlarmListItem = AlarmListItem;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new item refreshes every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were declared, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and zeroed under the lock, a setter call that arrives
            // mid-pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter presenter = mPresenter;
        com.selmebex.dingbaoxin.net.response.AlarmListItem alarmListItem = mAlarmListItem;
        java.lang.String presenterGetAlarmHeaderTitleAlarmListItem = null;
        java.lang.String presenterGetAlarmStateStrAlarmListItemStatus = null;
        android.graphics.drawable.Drawable presenterGetAlarmStateDrawableAlarmListItemStatus = null;
        java.lang.String presenterGetAlarmTypeStrAlarmListItemType = null;
        java.lang.String presenterGetAlarmCreateTimeYMDHMSAlarmListItemInTime = null;
        java.lang.String alarmListItemAlarmLiable = null;
        java.lang.String alarmListItemDeviceAddress = null;

        // The presenter reads the item's fields, so it is asked only when both are set.
        if ((dirtyFlags & 0x7L) != 0) {
                // If either variable is null, every presenter value stays null. For example,
                // setting only the item writes its liable person and address, but clears the
                // title, state, type and time and sets a null background on the spot.
                if (presenter != null && alarmListItem != null) {
                    // read presenter.getAlarmHeaderTitle(alarmListItem)
                    presenterGetAlarmHeaderTitleAlarmListItem = presenter.getAlarmHeaderTitle(alarmListItem);
                    // read presenter.getAlarmStateStr(alarmListItem.status)
                    presenterGetAlarmStateStrAlarmListItemStatus = presenter.getAlarmStateStr(alarmListItem.getStatus());
                    // read presenter.getAlarmStateDrawable(alarmListItem.status)
                    presenterGetAlarmStateDrawableAlarmListItemStatus = presenter.getAlarmStateDrawable(alarmListItem.getStatus());
                    // read presenter.getAlarmTypeStr(alarmListItem.type)
                    presenterGetAlarmTypeStrAlarmListItemType = presenter.getAlarmTypeStr(alarmListItem.getType());
                    // read presenter.getAlarmCreateTimeYMDHMS(alarmListItem.inTime)
                    presenterGetAlarmCreateTimeYMDHMSAlarmListItemInTime = presenter.getAlarmCreateTimeYMDHMS(alarmListItem.getInTime());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                    // This branch needs only the item, not the presenter.
                    if (alarmListItem != null) {
                        // read alarmListItem.alarmLiable
                        alarmListItemAlarmLiable = alarmListItem.getAlarmLiable();
                        // read alarmListItem.deviceAddress
                        alarmListItemDeviceAddress = alarmListItem.getDeviceAddress();
                    }
        }
        // Writes use the same masks as the reads, so a view is written only with values computed
        // in this pass.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmInfoTitle, presenterGetAlarmHeaderTitleAlarmListItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmState, presenterGetAlarmStateStrAlarmListItemStatus);
            // A null drawable here leaves viewSpot with no background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewSpot, presenterGetAlarmStateDrawableAlarmListItemStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmType, presenterGetAlarmTypeStrAlarmListItemType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, presenterGetAlarmCreateTimeYMDHMSAlarmListItemInTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmLiable, alarmListItemAlarmLiable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, alarmListItemDeviceAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): alarmListItem
        flag 2 (0x4L): null
    flag mapping end*/
}
