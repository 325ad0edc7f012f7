/*
 * Binding for the item_control layout, exposing its single TextView and two bindable variables: a
 * presenter that supplies styling and an alarm item that supplies the text. inflate creates a
 * fresh view from item_control and bind attaches to an existing one. Both go through
 * ViewDataBinding, which returns the concrete subclass. The setters are left to that subclass so
 * it can flag each change for the next rebind.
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
import com.selmebex.dingbaoxin.net.bean.AlarmControlBarItem;
import com.selmebex.dingbaoxin.ui.presenter.AlarmControlBarPresenter;

@SuppressWarnings("unchecked")
public abstract class ItemControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItem;

  /**
   * Presenter the subclass asks for text flags and colors for mAlarmInfo; null until setPresenter
   * runs.
   */
  @Bindable
  protected AlarmControlBarPresenter mPresenter;

  /**
   * Item whose show name becomes the TextView's text; a null item leaves the text null.
   */
  @Bindable
  protected AlarmControlBarItem mAlarmInfo;

  protected ItemControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  public abstract void setPresenter(@Nullable AlarmControlBarPresenter presenter);

  @Nullable
  public AlarmControlBarPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setAlarmInfo(@Nullable AlarmControlBarItem alarmInfo);

  @Nullable
  public AlarmControlBarItem getAlarmInfo() {
    return mAlarmInfo;
  }

  @NonNull
  public static ItemControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<ItemControlBinding>inflateInternal(inflater, R.layout.item_control, root, attachToRoot, component);
  }

  @NonNull
  public static ItemControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller places the returned root view itself.
    return ViewDataBinding.<ItemControlBinding>inflateInternal(inflater, R.layout.item_control, null, false, component);
  }

  public static ItemControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view must come from item_control.
    return (ItemControlBinding)bind(component, view, R.layout.item_control);
  }
}
