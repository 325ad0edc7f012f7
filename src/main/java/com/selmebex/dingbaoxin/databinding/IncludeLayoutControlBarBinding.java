/*
 * Binding for the include_layout_control_bar layout. It holds the layout's FrameLayout and
 * RecyclerView, plus two bindable variables: a LoginViewModel and a RecyclerView adapter. The
 * static inflate methods build a new view tree from that layout, and bind wraps a view that
 * already exists; both go through ViewDataBinding, which returns the concrete subclass that fills
 * the view fields. The setters are abstract so that subclass can record what changed before the
 * next rebind, and the getters return the last value stored.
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
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel;

@SuppressWarnings("unchecked")
public abstract class IncludeLayoutControlBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flControlBar;

  @NonNull
  public final RecyclerView rvControlBar;

  /**
   * Backing field for the view model variable, written by the subclass's setViewModel and returned
   * as is by getViewModel; null until set.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Subclasses call this with the views already looked up; the local field count is passed
   * straight to ViewDataBinding.
   */
  protected IncludeLayoutControlBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flControlBar, RecyclerView rvControlBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flControlBar = flControlBar;
    this.rvControlBar = rvControlBar;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component from DataBindingUtil, which is null when none has been
   * registered.
   */
  @NonNull
  public static IncludeLayoutControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<IncludeLayoutControlBarBinding>inflateInternal(inflater, R.layout.include_layout_control_bar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the view gets no parent and no layout params, so the caller
    // must add it somewhere.
    return ViewDataBinding.<IncludeLayoutControlBarBinding>inflateInternal(inflater, R.layout.include_layout_control_bar, null, false, component);
  }

  public static IncludeLayoutControlBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutControlBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from include_layout_control_bar for the returned binding to match this
    // type.
    return (IncludeLayoutControlBarBinding)bind(component, view, R.layout.include_layout_control_bar);
  }
}
