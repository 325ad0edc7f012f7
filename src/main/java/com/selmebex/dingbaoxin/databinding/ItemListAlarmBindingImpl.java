/*
 * Fills an alarm list row from an AlarmListItem and an AlarmListPresenter. Presenter calls turn
 * the item and its status, type, inTime and level into the title, state text and drawable, type
 * text, creation time and a level color, while location and alarmLiable text come straight from
 * the item. Setters set bit 0x1 (presenter) or 0x2 (item) and ask for a rebind. executeBindings
 * takes and clears the flags under the lock and applies each group only when its mask matches.
 * invalidateAll sets 0x4, which both masks 0x7 and 0x6 include, so the first pass updates every
 * bound view.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmebex.dingbaoxin.R;

public class ItemListAlarmBindingImpl extends ItemListAlarmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views (tvConductAlarm, line, bgview, textView2) are found by id at indices 9
        // to 12 rather than by tag. No expression writes to them, which is why the constructor
        // leaves their tags alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_conduct_alarm, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.bgview, 11);
        sViewsWithIds.put(R.id.textView2, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemListAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 covers the root at index 0, tagged views 1 to 8 and id-mapped views 9 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemListAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. For example,
        // bindings[11] becomes bgview and bindings[7] becomes viewSpot.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Only the tagged, expression-bound views have their tags cleared. The id-mapped views
        // never carried a binding tag.
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
                // This assigns the catch-all bit 0x4. Because both masks include it, any earlier
                // presenter or item bits are covered.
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
        // The ids 9 and 3 match the values the setters pass to notifyPropertyChanged. Any other id
        // returns false.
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
            // Bit 0x1 falls only in the 0x7 mask, so a new presenter refreshes the
            // presenter-derived views but not tvLocation or tvAlarmLiable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setAlarmListItem(@Nullable com.selmebex.dingbaoxin.net.response.AlarmListItem AlarmListItem) {
        this.mAlarmListItem = AlarmListItem;
        synchronized(this) {
            // Bit 0x2 falls in both masks, so a new item refreshes every bound view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside an AlarmListItem show only after
        // setAlarmListItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a setter call that races this pass
            // for the next pass instead of dropping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter presenter = mPresenter;
        com.selmebex.dingbaoxin.net.response.AlarmListItem alarmListItem = mAlarmListItem;
        java.lang.String presenterGetAlarmStateStrAlarmListItemStatus = null;
        int alarmListItemStatus = 0;
        java.lang.String alarmListItemType = null;
        java.lang.String presenterGetAlarmCreateTimeYMDHMSAlarmListItemInTime = null;
        int alarmListItemLevel = 0;
        java.lang.String presenterGetAlarmListTitleAlarmListItem = null;
        java.lang.String alarmListItemDeviceAddress = null;
        long alarmListItemInTime = 0;
        java.lang.String presenterGetAlarmStateStr = null;
        java.lang.String alarmListItemAlarmLiable = null;
        android.graphics.drawable.Drawable presenterGetAlarmStateDrawableAlarmListItemStatus = null;
        java.lang.String presenterGetAlarmTypeStrAlarmListItemType = null;
        int presenterGetAlarmColorAlarmListItemLevel = 0;

        // Item fields are read here even when only the presenter changed, because every presenter
        // call below needs them.
        if ((dirtyFlags & 0x7L) != 0) {



                    // With a null item, status and level stay 0, type stays null and inTime stays
                    // 0, and these defaults are still handed to the presenter. getAlarmListTitle
                    // receives the null item itself.
                    if (alarmListItem != null) {
                        // read alarmListItem.status
                        alarmListItemStatus = alarmListItem.getStatus();
                        // read alarmListItem.type
                        alarmListItemType = alarmListItem.getType();
                        // read alarmListItem.inTime
                        alarmListItemInTime = alarmListItem.getInTime();
                        // read alarmListItem.level
                        alarmListItemLevel = alarmListItem.getLevel();
                    }


                if (presenter != null) {
                    // read presenter.getAlarmListTitle(alarmListItem)
                    presenterGetAlarmListTitleAlarmListItem = presenter.getAlarmListTitle(alarmListItem);
                }


                // Without a presenter, all derived strings and the drawable stay null and the
                // color stays 0.
                if (presenter != null) {
                    // read presenter.getAlarmStateStr(alarmListItemStatus)
                    presenterGetAlarmStateStr = presenter.getAlarmStateStr(alarmListItemStatus);
                    // read presenter.getAlarmStateDrawable(alarmListItemStatus)
                    presenterGetAlarmStateDrawableAlarmListItemStatus = presenter.getAlarmStateDrawable(alarmListItemStatus);
                    // read presenter.getAlarmTypeStr(alarmListItemType)
                    presenterGetAlarmTypeStrAlarmListItemType = presenter.getAlarmTypeStr(alarmListItemType);
                    // read presenter.getAlarmCreateTime(alarmListItemInTime)
                    presenterGetAlarmCreateTimeYMDHMSAlarmListItemInTime = presenter.getAlarmCreateTime(alarmListItemInTime);
                    // read presenter.getAlarmColor(alarmListItemLevel)
                    presenterGetAlarmColorAlarmListItemLevel = presenter.getAlarmColor(alarmListItemLevel);
                }
        }
        // Example: calling only setPresenter leaves the flags at 0x1. The 0x7 group runs but this
        // 0x6 group does not, so the address and alarmLiable keep their last values.
        if ((dirtyFlags & 0x6L) != 0) {

                    if (alarmListItem != null) {
                        // read alarmListItem.deviceAddress
                        alarmListItemDeviceAddress = alarmListItem.getDeviceAddress();
                        // read alarmListItem.alarmLiable
                        alarmListItemAlarmLiable = alarmListItem.getAlarmLiable();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The color int from getAlarmColor is wrapped into a drawable by
            // Converters.convertColorToDrawable. With no presenter the int stays 0, which as ARGB
            // is fully transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, androidx.databinding.adapters.Converters.convertColorToDrawable(presenterGetAlarmColorAlarmListItemLevel));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmInfoTitle, presenterGetAlarmListTitleAlarmListItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmState, presenterGetAlarmStateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmType, presenterGetAlarmTypeStrAlarmListItemType);
            // tvCreateTime shows the result of getAlarmCreateTime(inTime), held in the variable
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, presenterGetAlarmCreateTimeYMDHMSAlarmListItemInTime);
            // A null state drawable, for example when no presenter is set, clears viewSpot's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewSpot, presenterGetAlarmStateDrawableAlarmListItemStatus);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These texts are copied straight from the item with no presenter formatting, and they
            // become null when the item is null.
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
