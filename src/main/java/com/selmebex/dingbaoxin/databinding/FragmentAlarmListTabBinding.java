/*
 * Declares the typed binding for fragment_alarm_list_tab. It holds a SwipeRefreshLayout, the
 * rvContent RecyclerView and two LinearLayouts that act as sort-by-level and sort-by-time
 * controls, plus bindable AlarmListViewModel and adapter variables. The subclass implements both
 * setters and wires the refresh state, refresh callback and sort clicks from the view model; the
 * getters return the stored fields. Every inflate and bind overload targets
 * fragment_alarm_list_tab, and the component defaults to DataBindingUtil.getDefaultComponent().
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.AlarmListViewModel;

public abstract class FragmentAlarmListTabBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final LinearLayout tvSortByLevel;

  @NonNull
  public final LinearLayout tvSortByTime;

  /**
   * The view model the layout reads from. Its uiState and refresh callback are bound when it is
   * set, and clicks on the sort controls call into it; while it is null those clicks do nothing.
   */
  @Bindable
  protected AlarmListViewModel mViewModel;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * _localFieldCount is the number of observable sources the binding tracks; the subclass passes
   * 1, for the view model's uiState LiveData.
   */
  protected FragmentAlarmListTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout refreshLayout, RecyclerView rvContent, LinearLayout tvSortByLevel,
      LinearLayout tvSortByTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.tvSortByLevel = tvSortByLevel;
    this.tvSortByTime = tvSortByTime;
  }

  public abstract void setViewModel(@Nullable AlarmListViewModel viewModel);

  @Nullable
  public AlarmListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentAlarmListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; when it is false parent only
    // contributes layout params.
    return ViewDataBinding.<FragmentAlarmListTabBinding>inflateInternal(inflater, R.layout.fragment_alarm_list_tab, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAlarmListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and without layout params derived from
    // a parent.
    return ViewDataBinding.<FragmentAlarmListTabBinding>inflateInternal(inflater, R.layout.fragment_alarm_list_tab, null, false, component);
  }

  public static FragmentAlarmListTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmListTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_alarm_list_tab layout.
    return (FragmentAlarmListTabBinding)bind(component, view, R.layout.fragment_alarm_list_tab);
  }
}
