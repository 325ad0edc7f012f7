/*
 * Abstract binding for the work order list item layout. It holds five view references and two
 * bindable variables, an AlarmListItem and a WorkOrderListPresenter, and leaves their setters to a
 * subclass. The static inflate and bind methods create instances for R.layout.item_list_work_order
 * through ViewDataBinding, and the overloads without a component argument fall back to
 * DataBindingUtil's default component.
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
import com.selmebex.dingbaoxin.ui.presenter.WorkOrderListPresenter;

public abstract class ItemListWorkOrderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgview;

  @NonNull
  public final View label;

  @NonNull
  public final TextView tvAlarmInfoTitle;

  @NonNull
  public final TextView tvConductAlarm;

  @NonNull
  public final TextView tvCreateTime;

  /**
   * This uses the same AlarmListItem type as the alarm list binding, so one item object can fill
   * either kind of row.
   */
  @Bindable
  protected AlarmListItem mAlarmListItem;

  @Bindable
  protected WorkOrderListPresenter mPresenter;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of tracked observable fields. The five
   * views are stored exactly as passed, so the argument order must match the fields.
   */
  protected ItemListWorkOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgview, View label, TextView tvAlarmInfoTitle, TextView tvConductAlarm,
      TextView tvCreateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgview = bgview;
    this.label = label;
    this.tvAlarmInfoTitle = tvAlarmInfoTitle;
    this.tvConductAlarm = tvConductAlarm;
    this.tvCreateTime = tvCreateTime;
  }

  public abstract void setAlarmListItem(@Nullable AlarmListItem alarmListItem);

  @Nullable
  public AlarmListItem getAlarmListItem() {
    return mAlarmListItem;
  }

  /**
   * The subclass implementation stores the presenter and schedules a rebind of the views that
   * depend on it.
   */
  public abstract void setPresenter(@Nullable WorkOrderListPresenter presenter);

  @Nullable
  public WorkOrderListPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemListWorkOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is looked up on each call, and the work is then handed to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListWorkOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListWorkOrderBinding>inflateInternal(inflater, R.layout.item_list_work_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListWorkOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached row. The caller then adds it to a
    // container, for example a RecyclerView holder.
    return ViewDataBinding.<ItemListWorkOrderBinding>inflateInternal(inflater, R.layout.item_list_work_order, null, false, component);
  }

  public static ItemListWorkOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListWorkOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a binding over a view already inflated from item_list_work_order, using the given
    // component.
    return (ItemListWorkOrderBinding)bind(component, view, R.layout.item_list_work_order);
  }
}
