/*
 * Holds the views of the layout fragment_login_find_password_1 that the screen code needs: a next
 * button, the root frame, a verification-code row and a loading view. It also holds the bound view
 * model. The subclass that implements setViewModel does the actual binding. The static inflate and
 * bind methods are the only entry points, and each one hands the layout id to ViewDataBinding so
 * that the matching binding instance is created.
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
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginFindPasswordViewModel;

public abstract class FragmentLoginFindPassword1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final View loading;

  @Bindable
  protected LoginFindPasswordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view arguments
   * come from the subclass's mapped bindings array and are stored once as final fields.
   */
  protected FragmentLoginFindPassword1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnNext, FrameLayout content,
      LinearLayout llVerificationCode, View loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.content = content;
    this.llVerificationCode = llVerificationCode;
    this.loading = loading;
  }

  /**
   * The implementation stores the model, marks the binding dirty and schedules a rebind, so
   * callers need only this one call.
   */
  public abstract void setViewModel(@Nullable LoginFindPasswordViewModel viewModel);

  @Nullable
  public LoginFindPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginFindPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads pass the default binding component. The deprecated ones allow an
    // explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginFindPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentLoginFindPassword1Binding>inflateInternal(inflater, R.layout.fragment_login_find_password_1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginFindPassword1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginFindPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginFindPassword1Binding>inflateInternal(inflater, R.layout.fragment_login_find_password_1, null, false, component);
  }

  @NonNull
  public static FragmentLoginFindPassword1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginFindPassword1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view. The cast holds only if the view was inflated from this same
    // layout id.
    return (FragmentLoginFindPassword1Binding)bind(component, view, R.layout.fragment_login_find_password_1);
  }
}
