/*
 * Abstract binding for activity_alarm_detail. It holds the views that have ids, the three bindable
 * variables and their getters, and the static inflate and bind factories, which hand the layout id
 * to ViewDataBinding and cast the result to this type. The setters are abstract and implemented by
 * ActivityAlarmDetailBindingImpl, which stores the value and schedules a rebind.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.custom.GridItemDecoration;
import com.selmebex.dingbaoxin.event.alarm.viewmodel.DeviceHistoryViewModel;

/**
 * View references for activity_alarm_detail: the device's alarm history list, with its adapter and divider bound.
 */
public abstract class ActivityAlarmDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitlebarTitle;

  /**
   * Written by the setters; getters return the last value set, which reaches the RecyclerView only
   * when bindings next execute.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected GridItemDecoration mDividerItem;

  @Bindable
  protected DeviceHistoryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * ActivityAlarmDetailBindingImpl passes 0; the views arrive in the order the subclass maps them
   * from its bindings array.
   */
  protected ActivityAlarmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      TextView btnRight,
      RecyclerView rvContent,
      TextView tvTitlebarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.rvContent = rvContent;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  /**
   * The RecyclerView receives this adapter through the adapter binding adapter on the next
   * executeBindings, not immediately.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Applied through addDividerItemDecoration on the next executeBindings; a null value leaves
   * existing decorations in place.
   */
  public abstract void setDividerItem(@Nullable GridItemDecoration dividerItem);

  @Nullable
  public GridItemDecoration getDividerItem() {
    return mDividerItem;
  }

  public abstract void setViewModel(@Nullable DeviceHistoryViewModel viewModel);

  @Nullable
  public DeviceHistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses whatever default DataBindingComponent DataBindingUtil holds, which may be null.
   */
  @NonNull
  public static ActivityAlarmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_alarm_detail and wraps it; with attachToRoot the new view is added to
    // root.
    return ViewDataBinding.<ActivityAlarmDetailBinding>inflateInternal(inflater, R.layout.activity_alarm_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root, the layout's root layout params are not resolved against any parent.
    return ViewDataBinding.<ActivityAlarmDetailBinding>inflateInternal(inflater, R.layout.activity_alarm_detail, null, false, component);
  }

  @NonNull
  public static ActivityAlarmDetailBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, expected to be the root of activity_alarm_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding created matches activity_alarm_detail.
    return (ActivityAlarmDetailBinding)bind(component, view, R.layout.activity_alarm_detail);
  }
}
