/*
 * Declares the typed binding for the fragment_alarm layout: three final view references that the
 * constructor sets once, plus one bindable adapter variable whose setter a concrete subclass must
 * supply. Every static entry point ends in the data binding library. Some overloads inflate
 * R.layout.fragment_alarm; the bind overloads wrap a view that is already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.custom.FilletFrameLayout;

public abstract class FragmentAlarmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FilletFrameLayout flControlBar;

  @NonNull
  public final RecyclerView rvcontrolbar;

  /**
   * Backing field for the bindable adapter. Only the subclass's setAdapter writes it, and
   * getAdapter returns whatever was last set, or null before any call.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FragmentAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FilletFrameLayout flControlBar, RecyclerView rvcontrolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.flControlBar = flControlBar;
    this.rvcontrolbar = rvcontrolbar;
  }

  /**
   * FragmentAlarmBindingImpl implements this: it stores the value, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This follows LayoutInflater: with attachToParent false, parent only supplies layout params
    // and the returned root is not added to it; true adds the root to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmBinding>inflateInternal(inflater, R.layout.fragment_alarm, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentAlarmBinding>inflateInternal(inflater, R.layout.fragment_alarm, null, false, component);
  }

  public static FragmentAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from fragment_alarm; the library's result is
    // cast to this type.
    return (FragmentAlarmBinding)bind(component, view, R.layout.fragment_alarm);
  }
}
