/*
 * Declares the typed binding for fragment_alarm_detail_tab. It holds references to the bottomBar
 * view, the flContent frame and the rvContent RecyclerView, plus two bindable variables: a
 * GridItemDecoration divider and a RecyclerView adapter. The subclass implements both setters; the
 * getters only return the stored fields. Every inflate and bind overload resolves to the
 * fragment_alarm_detail_tab layout, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.selmebex.dingbaoxin.custom.GridItemDecoration;

public abstract class FragmentAlarmDetailTabBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBar;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * The divider decoration last handed to setDividerItem, or null until set. The subclass passes
   * it to rvContent on the next binding pass.
   */
  @Bindable
  protected GridItemDecoration mDividerItem;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FragmentAlarmDetailTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBar, FrameLayout flContent, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.flContent = flContent;
    this.rvContent = rvContent;
  }

  /**
   * Both setters are declared here so callers holding this base type can assign variables without
   * knowing the subclass, which records the change and requests a rebind.
   */
  public abstract void setDividerItem(@Nullable GridItemDecoration dividerItem);

  @Nullable
  public GridItemDecoration getDividerItem() {
    return mDividerItem;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentAlarmDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; when it is false parent only
    // supplies layout params.
    return ViewDataBinding.<FragmentAlarmDetailTabBinding>inflateInternal(inflater, R.layout.fragment_alarm_detail_tab, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAlarmDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached.
    return ViewDataBinding.<FragmentAlarmDetailTabBinding>inflateInternal(inflater, R.layout.fragment_alarm_detail_tab, null, false, component);
  }

  public static FragmentAlarmDetailTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmDetailTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from fragment_alarm_detail_tab; the library's
    // result is cast to this type.
    return (FragmentAlarmDetailTabBinding)bind(component, view, R.layout.fragment_alarm_detail_tab);
  }
}
