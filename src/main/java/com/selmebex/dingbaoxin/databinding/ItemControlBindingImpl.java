/*
 * Keeps one TextView in step with a presenter and an alarm item by tracking which of them changed.
 * setPresenter sets bit 0x1, setAlarmInfo sets 0x2 and invalidateAll sets 0x4, and each then asks
 * for a rebind. executeBindings snapshots and clears those bits. It calls the presenter for paint
 * flags, text color and background color whenever any bit is set, and reads the item's show name
 * only when the item changed or a full invalidate is pending. Both variables are read from their
 * fields at bind time, so the last value set wins.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ItemControlBindingImpl extends ItemControlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  /**
   * Bits: 0x1 presenter, 0x2 alarm item, 0x4 invalidate all. The constructor's invalidateAll
   * overwrites this start value with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is requested, and slot 0 is the root TextView itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    this.tvItem.setTag(null);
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
      // Any other id returns false and leaves both fields as they were.
      if (9 == variableId) {
        setPresenter((com.selmebex.dingbaoxin.ui.presenter.AlarmControlBarPresenter) variable);
      }
      else if (2 == variableId) {
        setAlarmInfo((com.selmebex.dingbaoxin.net.bean.AlarmControlBarItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable com.selmebex.dingbaoxin.ui.presenter.AlarmControlBarPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding are told of the change before the rebind is scheduled.
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setAlarmInfo(@Nullable com.selmebex.dingbaoxin.net.bean.AlarmControlBarItem AlarmInfo) {
    this.mAlarmInfo = AlarmInfo;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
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
    com.selmebex.dingbaoxin.ui.presenter.AlarmControlBarPresenter presenter = mPresenter;
    java.lang.String alarmInfoShowName = null;
    com.selmebex.dingbaoxin.net.bean.AlarmControlBarItem alarmInfo = mAlarmInfo;
    // These defaults of 0 are what the view receives when presenter is null.
    int presenterGetAlarmTextFlagsAlarmInfo = 0;
    int presenterGetAlarmColorAlarmInfo = 0;
    int presenterGetAlarmBackgroundColorAlarmInfo = 0;

    // 0x7 covers every bit, so styling is recomputed for a presenter change, an item change or an
    // invalidate.
    if ((dirtyFlags & 0x7L) != 0) {



                    // With no presenter the three ints stay 0. That gives paint flags 0, text
                    // color 0 and a background built from color 0, which in Android's ARGB format
                    // is fully transparent.
                    if (presenter != null) {
                        // read presenter.getAlarmTextFlags(alarmInfo)
                        presenterGetAlarmTextFlagsAlarmInfo = presenter.getAlarmTextFlags(alarmInfo);
                        // read presenter.getAlarmColor(alarmInfo)
                        presenterGetAlarmColorAlarmInfo = presenter.getAlarmColor(alarmInfo);
                        // read presenter.getAlarmBackgroundColor(alarmInfo)
                        presenterGetAlarmBackgroundColorAlarmInfo = presenter.getAlarmBackgroundColor(alarmInfo);
                    }
    }
    // 0x6 leaves out the presenter bit. If setPresenter alone leaves flags at 0x1, then 0x1 & 0x6
    // is 0, so the name is not read again and the text is not reset.
    if ((dirtyFlags & 0x6L) != 0) {



                    // A null item leaves alarmInfoShowName null, and setText then receives null.
                    if (alarmInfo != null) {
                        // read alarmInfo.getShowName()
                        alarmInfoShowName = alarmInfo.getShowName();
                    }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        com.selmebex.dingbaoxin.binding.BindingTextViewKt.setPaintFlags(this.tvItem, presenterGetAlarmTextFlagsAlarmInfo);
        this.tvItem.setTextColor(presenterGetAlarmColorAlarmInfo);
        // convertColorToDrawable wraps the int in a ColorDrawable, so the background is a flat
        // color.
        ViewBindingAdapter.setBackground(this.tvItem, Converters.convertColorToDrawable(presenterGetAlarmBackgroundColorAlarmInfo));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // TextViewBindingAdapter.setText compares the new text with the current one and only sets
        // it when they differ.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, alarmInfoShowName);
    }
  }
}
