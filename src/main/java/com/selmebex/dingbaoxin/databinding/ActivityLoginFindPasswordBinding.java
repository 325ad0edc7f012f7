/*
 * Base binding type for the find-password screen. It exposes the layout's single FrameLayout as
 * root and provides static ways to create a binding. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those inflate
 * activity_login_find_password through ViewDataBinding.inflateInternal, while bind attaches to a
 * view that already exists instead of inflating one.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmebex.dingbaoxin.R;

public abstract class ActivityLoginFindPasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout root;
    /**
     * _localFieldCount is the number of observable slots a subclass tracks. root is kept final and
     * is never null.
     */
    protected ActivityLoginFindPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    @NonNull
    public static ActivityLoginFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginFindPasswordBinding>inflateInternal(inflater, R.layout.activity_login_find_password, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLoginFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new view tree is returned unattached.
        return ViewDataBinding.<ActivityLoginFindPasswordBinding>inflateInternal(inflater, R.layout.activity_login_find_password, null, false, component);
    }
    public static ActivityLoginFindPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginFindPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the supplied view belonging to activity_login_find_password.
        return (ActivityLoginFindPasswordBinding)bind(component, view, R.layout.activity_login_find_password);
    }
}
