/*
 * Abstract binding for activity_contacts: it holds eight views with ids and one bindable
 * ContactsViewModel, plus static inflate and bind factories that hand the layout id to
 * ViewDataBinding and cast the result to this type. setViewModel is abstract, so the storing of
 * the value and the scheduling of a rebind come from a concrete binding class.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.ui.contacts.viewmodel.ContactsViewModel;

/**
 * View references for activity_contacts: the contact picker's title, search field, selected people and confirm bar.
 */
public abstract class ActivityContactsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText deTitle;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TextView tvAllSelected;

  @NonNull
  public final TextView tvTitlebarTitle;

  /**
   * Returned by getViewModel as last set, and null before any view model is bound.
   */
  @Bindable
  protected ContactsViewModel mViewModel;

  /**
   * The views follow the field order, which is alphabetical by field name; a subclass must pass
   * them in exactly this order.
   */
  protected ActivityContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      AppCompatButton btnConfirm,
      FrameLayout content,
      EditText deTitle,
      RecyclerView rvSelected,
      FrameLayout searchContainer,
      TextView tvAllSelected,
      TextView tvTitlebarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.content = content;
    this.deTitle = deTitle;
    this.rvSelected = rvSelected;
    this.searchContainer = searchContainer;
    this.tvAllSelected = tvAllSelected;
    this.tvTitlebarTitle = tvTitlebarTitle;
  }

  /**
   * A concrete binding stores the value and applies it on the next binding pass.
   */
  public abstract void setViewModel(@Nullable ContactsViewModel viewModel);

  @Nullable
  public ContactsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_contacts and wraps it; with attachToRoot the view is added to root.
    return ViewDataBinding.<ActivityContactsBinding>inflateInternal(inflater, R.layout.activity_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parent-less inflate, with an explicit component.
    return ViewDataBinding.<ActivityContactsBinding>inflateInternal(inflater, R.layout.activity_contacts, null, false, component);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View view) {
    // Wraps an already inflated view, expected to be the root of activity_contacts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the matching binding for activity_contacts before the cast.
    return (ActivityContactsBinding)bind(component, view, R.layout.activity_contacts);
  }
}
