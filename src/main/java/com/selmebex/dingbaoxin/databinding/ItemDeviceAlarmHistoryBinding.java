/*
 * Binding for the item_device_alarm_history layout. It holds two TextViews and a plain View, plus
 * an AlarmListPresenter and a DeviceHistoryAlarmResponseItem as bindable variables. The static
 * inflate and bind methods hand the layout id to ViewDataBinding, which returns the concrete
 * subclass that fills these fields. That subclass implements the setters so it can record each
 * change before the views are refreshed.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter;

@SuppressWarnings("unchecked")
public abstract class ItemDeviceAlarmHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewSpot;

  /**
   * Presenter the subclass asks for the state text, state drawable and formatted time; null until
   * set.
   */
  @Bindable
  protected AlarmListPresenter mPresenter;

  /**
   * Record whose in-time and status feed the presenter; null until setData runs.
   */
  @Bindable
  protected com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem mData;

  /**
   * Views arrive already resolved, in the order state text, time text, plain view; the subclass
   * maps them from its lookup slots.
   */
  protected ItemDeviceAlarmHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvState, TextView tvTime, View viewSpot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.viewSpot = viewSpot;
  }

  public abstract void setPresenter(@Nullable AlarmListPresenter presenter);

  @Nullable
  public AlarmListPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setData(@Nullable com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem data);

  @Nullable
  public com.selmebex.dingbaoxin.net.response.DeviceHistoryAlarmResponseItem getData() {
    return mData;
  }

  @NonNull
  public static ItemDeviceAlarmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceAlarmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates a new tree on each call; attachToRoot controls whether it is added to root.
    return ViewDataBinding.<ItemDeviceAlarmHistoryBinding>inflateInternal(inflater, R.layout.item_device_alarm_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceAlarmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceAlarmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout params from a root are applied.
    return ViewDataBinding.<ItemDeviceAlarmHistoryBinding>inflateInternal(inflater, R.layout.item_device_alarm_history, null, false, component);
  }

  public static ItemDeviceAlarmHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceAlarmHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_device_alarm_history for the cast to this type to match.
    return (ItemDeviceAlarmHistoryBinding)bind(component, view, R.layout.item_device_alarm_history);
  }
}
