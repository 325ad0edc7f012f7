/*
 * Fills one alarm-history row from a presenter and a record. setPresenter and setData each set
 * their own dirty bit, invalidateAll sets a third, and all of them request a rebind.
 * executeBindings takes and clears the bits and pulls in-time and status from the record. It
 * passes them to the presenter to get a state string, a state drawable and a time string, and
 * pushes all three to the views whenever any bit is pending.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ItemDeviceAlarmHistoryBindingImpl extends ItemDeviceAlarmHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Bits: 0x1 presenter, 0x2 data, 0x4 invalidate all. invalidateAll in the constructor replaces
   * this start value with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDeviceAlarmHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root ConstraintLayout, 1 the time text, 2 the plain view and 3 the
    // state text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemDeviceAlarmHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the constructor's parameter order, so index 3 goes to tvState
    // and index 1 to tvTime.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvState.setTag(null);
    this.tvTime.setTag(null);
    this.viewSpot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Other ids return false and change nothing.
      if (9 == variableId) {
        setPresenter((com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter) variable);
      }
      else if (6 == variableId) {
        setData((com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem Data) {
    this.mData = Data;
    // OR keeps a pending presenter or invalidate bit, so one rebind can cover several changes.
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter presenter = mPresenter;
    // These defaults of 0 are passed to the presenter when data is null.
    int dataStatus = 0;
    com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem data = mData;
    java.lang.String presenterGetAlarmStateStrDataStatus = null;
    android.graphics.drawable.Drawable presenterGetAlarmStateDrawableDataStatus = null;
    java.lang.String presenterGetAlarmCreateTimeYMDHMSDataInTime = null;
    long dataInTime = 0;

    // 0x7 covers all three bits, so any change (presenter, data or invalidate) recomputes every
    // value below.
    if ((dirtyFlags & 0x7L) != 0) {
          // With no record, in-time and status stay 0, but the presenter is still called with them
          // and decides what an empty row shows.
          if (data != null) {
            // read data.getInTime()
            dataInTime = data.getInTime();
            // read data.getStatus()
            dataStatus = data.getStatus();
          }
          // With no presenter the two strings and the drawable stay null, and setText and
          // setBackground then receive null.
          if (presenter != null) {
            // read presenter.getAlarmCreateTimeYMDHMS(data.getInTime())
            presenterGetAlarmCreateTimeYMDHMSDataInTime = presenter.getAlarmCreateTimeYMDHMS(dataInTime);
            // read presenter.getAlarmStateDrawable(data.getStatus())
            presenterGetAlarmStateDrawableDataStatus = presenter.getAlarmStateDrawable(dataStatus);
            // read presenter.getAlarmStateStr(data.getStatus())
            presenterGetAlarmStateStrDataStatus = presenter.getAlarmStateStr(dataStatus);
          }
    }

    // Example: setData alone leaves flags at 0x2, and 0x2 & 0x7 is 2. Both texts and the
    // background are refreshed even though the presenter did not change.
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, presenterGetAlarmStateStrDataStatus);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, presenterGetAlarmCreateTimeYMDHMSDataInTime);
        // The drawable is applied as is; a null drawable removes the view's background.
        ViewBindingAdapter.setBackground(this.viewSpot, presenterGetAlarmStateDrawableDataStatus);
    }
  }
}
