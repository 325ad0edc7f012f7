/*
 * Holds the views of the fragment_contacts_lately_list layout and a bindable RecyclerView adapter,
 * with static factories that inflate or attach a binding for that layout. Each factory passes the
 * layout id to ViewDataBinding.inflateInternal or bind, which build the concrete binding;
 * overloads without a component use DataBindingUtil.getDefaultComponent. The adapter is only read
 * here, and changing it goes through the abstract setAdapter so the concrete class can mark it
 * dirty and rebind.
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

import com.selmebex.core.widget.indexlib.indexbar.widget.IndexBar;
import com.selmebex.dingbaoxin.R;

public abstract class FragmentContactsLatelyListBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar contactIndexBar;

  @NonNull
  public final FrameLayout flGoDepartmentList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNotice;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FragmentContactsLatelyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IndexBar contactIndexBar, FrameLayout flGoDepartmentList,
      RecyclerView recyclerView, TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactIndexBar = contactIndexBar;
    this.flGoDepartmentList = flGoDepartmentList;
    this.recyclerView = recyclerView;
    this.tvNotice = tvNotice;
  }

  /**
   * The implementation stores the adapter, sets a dirty bit and schedules a rebind; assigning
   * mAdapter directly would skip the rebind.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToParent false, parent only supplies layout parameters, and the returned root stays
   * unattached.
   */
  @NonNull
  public static FragmentContactsLatelyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsLatelyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsLatelyListBinding>inflateInternal(inflater, R.layout.fragment_contacts_lately_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentContactsLatelyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsLatelyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentContactsLatelyListBinding>inflateInternal(inflater, R.layout.fragment_contacts_lately_list, null, false, component);
  }

  @NonNull
  public static FragmentContactsLatelyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsLatelyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a fragment_contacts_lately_list inflation; the result
    // is cast to this binding type.
    return (FragmentContactsLatelyListBinding)bind(component, view, R.layout.fragment_contacts_lately_list);
  }
}
