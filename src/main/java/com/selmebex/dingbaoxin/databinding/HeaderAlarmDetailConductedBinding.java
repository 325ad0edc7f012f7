/*
 * Holds typed references to the four text views of header_alarm_detail_conducted and to two
 * bindable variables, an AlarmHandler and an AlarmListPresenter. It offers inflate and bind entry
 * points keyed on that layout. Each variable has an abstract setter for the subclass and a getter
 * that returns the stored field, which is null before any set.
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
import com.selmebex.dingbaoxin.net.response.AlarmHandler;
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter;

/**
 * View references for header_alarm_detail_conducted: who handled the alarm, when, why and with what remark.
 */
public abstract class HeaderAlarmDetailConductedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlarmConductedDesc;

  @NonNull
  public final TextView tvAlarmConductedPerson;

  @NonNull
  public final TextView tvAlarmConductedReason;

  @NonNull
  public final TextView tvAlarmConductedTime;

  /**
   * Null until a subclass's setAlarmhandler stores a value.
   */
  @Bindable
  protected AlarmHandler mAlarmhandler;

  @Bindable
  protected AlarmListPresenter mPresenter;

  /**
   * The view parameters are four TextViews in a row, so their order must match the subclass's
   * casts or text lands in the wrong view.
   */
  protected HeaderAlarmDetailConductedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlarmConductedDesc,
      TextView tvAlarmConductedPerson,
      TextView tvAlarmConductedReason,
      TextView tvAlarmConductedTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlarmConductedDesc = tvAlarmConductedDesc;
    this.tvAlarmConductedPerson = tvAlarmConductedPerson;
    this.tvAlarmConductedReason = tvAlarmConductedReason;
    this.tvAlarmConductedTime = tvAlarmConductedTime;
  }

  /**
   * Abstract, so the concrete binding decides which views a new handler updates.
   */
  public abstract void setAlarmhandler(@Nullable AlarmHandler alarmhandler);

  @Nullable
  public AlarmHandler getAlarmhandler() {
    return mAlarmhandler;
  }

  public abstract void setPresenter(@Nullable AlarmListPresenter presenter);

  @Nullable
  public AlarmListPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static HeaderAlarmDetailConductedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAlarmDetailConductedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class inflateInternal returns, so the generic cast holds
    // only for header_alarm_detail_conducted.
    return ViewDataBinding.<HeaderAlarmDetailConductedBinding>inflateInternal(inflater, R.layout.header_alarm_detail_conducted, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAlarmDetailConductedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAlarmDetailConductedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated root gets no layout params from a parent.
    return ViewDataBinding.<HeaderAlarmDetailConductedBinding>inflateInternal(inflater, R.layout.header_alarm_detail_conducted, null, false, component);
  }

  @NonNull
  public static HeaderAlarmDetailConductedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAlarmDetailConductedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it is the root of
    // header_alarm_detail_conducted.
    return (HeaderAlarmDetailConductedBinding)bind(component, view, R.layout.header_alarm_detail_conducted);
  }
}
