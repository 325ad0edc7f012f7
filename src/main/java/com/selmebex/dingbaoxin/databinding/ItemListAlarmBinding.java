/*
 * Abstract binding for the alarm list item layout. It holds final references to twelve views and
 * two bindable variables, an AlarmListItem and an AlarmListPresenter, whose setters a subclass
 * implements. The static inflate and bind methods build instances through ViewDataBinding for
 * R.layout.item_list_alarm. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.net.response.AlarmListItem;
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter;

public abstract class ItemListAlarmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgview;

  @NonNull
  public final View label;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAlarmInfoTitle;

  @NonNull
  public final TextView tvAlarmLiable;

  @NonNull
  public final TextView tvAlarmState;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvConductAlarm;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View viewSpot;

  /**
   * These are protected so the implementing subclass can assign them in its setters. The getters
   * only return what the last setter stored.
   */
  @Bindable
  protected AlarmListItem mAlarmListItem;

  @Bindable
  protected AlarmListPresenter mPresenter;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the subclass
   * tracks. Each view argument is stored as passed, so the subclass must supply them in this
   * parameter order.
   */
  protected ItemListAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgview, View label, View line, TextView textView2, TextView tvAlarmInfoTitle,
      TextView tvAlarmLiable, TextView tvAlarmState, TextView tvAlarmType,
      TextView tvConductAlarm, TextView tvCreateTime, TextView tvLocation, View viewSpot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgview = bgview;
    this.label = label;
    this.line = line;
    this.textView2 = textView2;
    this.tvAlarmInfoTitle = tvAlarmInfoTitle;
    this.tvAlarmLiable = tvAlarmLiable;
    this.tvAlarmState = tvAlarmState;
    this.tvAlarmType = tvAlarmType;
    this.tvConductAlarm = tvConductAlarm;
    this.tvCreateTime = tvCreateTime;
    this.tvLocation = tvLocation;
    this.viewSpot = viewSpot;
  }

  /**
   * The subclass setter stores the item and schedules a rebind. Calling it is the only way new
   * item values reach the views.
   */
  public abstract void setAlarmListItem(@Nullable AlarmListItem alarmListItem);

  @Nullable
  public AlarmListItem getAlarmListItem() {
    return mAlarmListItem;
  }

  /**
   * The presenter supplies the derived texts, colors and drawables, so replacing it also rebinds
   * every view that depends on it.
   */
  public abstract void setPresenter(@Nullable AlarmListPresenter presenter);

  @Nullable
  public AlarmListPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root is used only as
   * the parent for layout parameters.
   */
  @NonNull
  public static ItemListAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListAlarmBinding>inflateInternal(inflater, R.layout.item_list_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a parent until it is added
    // to one.
    return ViewDataBinding.<ItemListAlarmBinding>inflateInternal(inflater, R.layout.item_list_alarm, null, false, component);
  }

  public static ItemListAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated elsewhere from item_list_alarm instead of inflating a new
    // one.
    return (ItemListAlarmBinding)bind(component, view, R.layout.item_list_alarm);
  }
}
