/*
 * Declares the typed binding for fragment_contacts_department_list: references to a recyclerView,
 * the rootLayout frame and a tvNotice text view, plus one bindable RecyclerView adapter. The
 * abstract setAdapter is left to a concrete subclass, and getAdapter returns the stored field,
 * null until set. Every inflate and bind overload targets fragment_contacts_department_list, and
 * the component defaults to DataBindingUtil.getDefaultComponent() when none is supplied.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selmebex.dingbaoxin.R;

public abstract class FragmentContactsDepartmentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvNotice;

  /**
   * Written only through the subclass's setAdapter; callers read it back with getAdapter.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * The view arguments arrive already located and cast by the subclass; they are stored once in
   * final fields and never reassigned.
   */
  protected FragmentContactsDepartmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, FrameLayout rootLayout, TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvNotice = tvNotice;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentContactsDepartmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the inflated root to parent; false uses parent only for layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsDepartmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsDepartmentListBinding>inflateInternal(inflater, R.layout.fragment_contacts_department_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentContactsDepartmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsDepartmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without layout params from a
    // container.
    return ViewDataBinding.<FragmentContactsDepartmentListBinding>inflateInternal(inflater, R.layout.fragment_contacts_department_list, null, false, component);
  }

  public static FragmentContactsDepartmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsDepartmentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root inflated from this layout; the library's result is cast to this
    // type.
    return (FragmentContactsDepartmentListBinding)bind(component, view, R.layout.fragment_contacts_department_list);
  }
}
