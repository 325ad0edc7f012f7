/*
 * Holds the confirm button, content frame, verification-code row and loading view of the
 * fragment_login_binding_phone layout, plus a bindable LoginBindingPhoneViewModel. Static inflate
 * and bind overloads pass that layout id to ViewDataBinding, which builds the concrete binding;
 * those without a component argument use DataBindingUtil.getDefaultComponent. The view model
 * changes only through the abstract setViewModel, so the concrete class can mark it dirty and
 * rebind.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginBindingPhoneViewModel;

public abstract class FragmentLoginBindingPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final View loading;

  /**
   * getViewModel, the concrete binding's listeners and its binding pass all read this one
   * reference.
   */
  @Bindable
  protected LoginBindingPhoneViewModel mViewModel;

  protected FragmentLoginBindingPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnConfirm, FrameLayout content,
      LinearLayout llVerificationCode, View loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.content = content;
    this.llVerificationCode = llVerificationCode;
    this.loading = loading;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind; assigning
   * mViewModel directly would skip that.
   */
  public abstract void setViewModel(@Nullable LoginBindingPhoneViewModel viewModel);

  @Nullable
  public LoginBindingPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; with attachToParent false, the returned root is not added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBindingPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_binding_phone, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<FragmentLoginBindingPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_binding_phone, null, false, component);
  }

  @NonNull
  public static FragmentLoginBindingPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBindingPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout; the result is cast to this binding type.
    return (FragmentLoginBindingPhoneBinding)bind(component, view, R.layout.fragment_login_binding_phone);
  }
}
