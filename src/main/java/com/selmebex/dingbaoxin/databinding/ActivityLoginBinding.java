/*
 * Holds typed references to the views of the activity_login layout and to the viewModel variable.
 * It offers inflate and bind entry points keyed on R.layout.activity_login. A subclass builds it
 * by passing each view to the constructor in the listed order, and implements setViewModel;
 * getViewModel returns whatever is in mViewModel. The fields include several LinearLayout
 * containers, an agreement CheckBox, a password EditText with a toggle image and a loading View,
 * so an activity can reach them without looking up views by id.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.ui.login.viewmodel.LoginViewModel;

/**
 * View references for activity_login. viewModel is the only layout variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnChangeCurrentPhone;

  @NonNull
  public final TextView btnChangeUsername;

  @NonNull
  public final AppCompatTextView btnChangeVarcode;

  @NonNull
  public final TextView btnChangeVarcode1;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final FrameLayout fragmentRoot;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llChangeHost;

  @NonNull
  public final LinearLayout llCurrentPhoneNumber;

  @NonNull
  public final LinearLayout llUsernamePassword;

  @NonNull
  public final LinearLayout llVerificationCode;

  /**
   * Typed as a plain View, so callers can change its visibility but need a cast for anything more
   * specific.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final ImageView togglePasswordVisible;

  @NonNull
  public final TextView tvAgreements;

  @NonNull
  public final TextView tvAppname;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvCurrentPhoneNum;

  @NonNull
  public final AppCompatTextView tvLoginByCurrentPhoneNumber;

  @NonNull
  public final AppCompatButton tvLoginByWx;

  @NonNull
  public final TextView tvVersion;

  /**
   * Null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Parameter order must match the order in which the subclass passes views. Several TextViews and
   * LinearLayouts sit side by side, so a swapped order still compiles but binds the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnChangeCurrentPhone,
      TextView btnChangeUsername,
      AppCompatTextView btnChangeVarcode,
      TextView btnChangeVarcode1,
      CheckBox cbAgreement,
      FrameLayout content,
      EditText edPassword,
      FrameLayout fragmentRoot,
      ImageView ivLogo,
      LinearLayout llChangeHost,
      LinearLayout llCurrentPhoneNumber,
      LinearLayout llUsernamePassword,
      LinearLayout llVerificationCode,
      View loading,
      ImageView togglePasswordVisible,
      TextView tvAgreements,
      TextView tvAppname,
      TextView tvChangePassword,
      TextView tvCurrentPhoneNum,
      AppCompatTextView tvLoginByCurrentPhoneNumber,
      AppCompatButton tvLoginByWx,
      TextView tvVersion) {
    // _localFieldCount tells the base class how many observable slots to reserve before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeCurrentPhone = btnChangeCurrentPhone;
    this.btnChangeUsername = btnChangeUsername;
    this.btnChangeVarcode = btnChangeVarcode;
    this.btnChangeVarcode1 = btnChangeVarcode1;
    this.cbAgreement = cbAgreement;
    this.content = content;
    this.edPassword = edPassword;
    this.fragmentRoot = fragmentRoot;
    this.ivLogo = ivLogo;
    this.llChangeHost = llChangeHost;
    this.llCurrentPhoneNumber = llCurrentPhoneNumber;
    this.llUsernamePassword = llUsernamePassword;
    this.llVerificationCode = llVerificationCode;
    this.loading = loading;
    this.togglePasswordVisible = togglePasswordVisible;
    this.tvAgreements = tvAgreements;
    this.tvAppname = tvAppname;
    this.tvChangePassword = tvChangePassword;
    this.tvCurrentPhoneNum = tvCurrentPhoneNum;
    this.tvLoginByCurrentPhoneNumber = tvLoginByCurrentPhoneNumber;
    this.tvLoginByWx = tvLoginByWx;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract, so every concrete binding for this layout must decide what a new view model updates.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class inflateInternal returns, so the generic cast holds
    // only for activity_login.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated root gets no layout params from a parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it is the root of activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
