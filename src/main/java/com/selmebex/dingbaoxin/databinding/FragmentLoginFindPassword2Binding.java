/*
 * Holds the views of the layout fragment_login_find_password_2 that the screen code needs: the
 * root frame, a password edit text, a verification-code row, a loading view and an image used to
 * toggle password visibility. It also holds the bound view model. The subclass that implements
 * setViewModel does the binding work. The static inflate and bind methods all go through
 * ViewDataBinding with this layout id, so each returned instance matches that layout.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel;

public abstract class FragmentLoginFindPassword2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final View loading;

  @NonNull
  public final ImageView togglePasswordVisible;

  @Bindable
  protected LoginFindPasswordViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses. Each view
   * argument is stored once and never replaced, so the fields stay valid for the life of the
   * binding.
   */
  protected FragmentLoginFindPassword2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout content, EditText edPassword,
      LinearLayout llVerificationCode, View loading, ImageView togglePasswordVisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.edPassword = edPassword;
    this.llVerificationCode = llVerificationCode;
    this.loading = loading;
    this.togglePasswordVisible = togglePasswordVisible;
  }

  /**
   * The implementation records the model and schedules a rebind, so callers do not call
   * executePendingBindings just to store it.
   */
  public abstract void setViewModel(@Nullable LoginFindPasswordViewModel viewModel);

  @Nullable
  public LoginFindPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginFindPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The plain overloads use the default binding component. The deprecated ones let a caller pass
    // a component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginFindPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot false returns the view unattached, which suits fragment onCreateView,
    // where the container adds it later.
    return ViewDataBinding.<FragmentLoginFindPassword2Binding>inflateInternal(inflater, R.layout.fragment_login_find_password_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginFindPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginFindPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentLoginFindPassword2Binding>inflateInternal(inflater, R.layout.fragment_login_find_password_2, null, false, component);
  }

  @NonNull
  public static FragmentLoginFindPassword2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginFindPassword2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view came from this same layout. It is meant for views that
    // are already inflated, such as a fragment's view.
    return (FragmentLoginFindPassword2Binding)bind(component, view, R.layout.fragment_login_find_password_2);
  }
}
