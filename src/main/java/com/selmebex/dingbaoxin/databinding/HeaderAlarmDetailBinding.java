/*
 * Declares the typed view handles for the alarm detail header layout: thirteen views stored by the
 * constructor, plus two bindable variables, the AlarmListItem shown and an AlarmListPresenter. A
 * concrete subclass supplies the setters for those variables. inflate and bind delegate to
 * ViewDataBinding with R.layout.header_alarm_detail, so callers get the binding registered for
 * that layout. The overloads without a component use DataBindingUtil's default component.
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
import androidx.databinding.ViewDataBinding;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.net.response.AlarmListItem;
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter;

/**
 * 包含功能：Databinding生成文件
 */
public abstract class HeaderAlarmDetailBinding extends ViewDataBinding {

    /**
     * Null until setAlarmListItem runs; getAlarmListItem returns it as stored.
     */
    @Nullable
    @Bindable
    protected AlarmListItem mAlarmListItem;
    /**
     * Null until setPresenter runs; getPresenter returns it as stored.
     */
    @Nullable
    @Bindable
    protected AlarmListPresenter mPresenter;
    @NonNull
    public final FrameLayout bgview;
    @NonNull
    public final View line;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvAlarmInfoTitle;
    @NonNull
    public final TextView tvAlarmLiable;
    @NonNull
    public final TextView tvAlarmState;
    @NonNull
    public final TextView tvAlarmType;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvCreateTimeLong;
    @NonNull
    public final TextView tvCreateTimeTitle;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final View viewSpot;
    @NonNull
    public final FrameLayout webRoot;

    /**
     * Views are taken by position, so a subclass must pass them in this order; each one is stored
     * unchanged.
     */
    protected HeaderAlarmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bgview, View line, TextView textView2, TextView tvAlarmInfoTitle, TextView tvAlarmLiable, TextView tvAlarmState, TextView tvAlarmType, TextView tvCreateTime, TextView tvCreateTimeLong, TextView tvCreateTimeTitle, TextView tvLocation, View viewSpot, FrameLayout webRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgview = bgview;
        this.line = line;
        this.textView2 = textView2;
        this.tvAlarmInfoTitle = tvAlarmInfoTitle;
        this.tvAlarmLiable = tvAlarmLiable;
        this.tvAlarmState = tvAlarmState;
        this.tvAlarmType = tvAlarmType;
        this.tvCreateTime = tvCreateTime;
        this.tvCreateTimeLong = tvCreateTimeLong;
        this.tvCreateTimeTitle = tvCreateTimeTitle;
        this.tvLocation = tvLocation;
        this.viewSpot = viewSpot;
        this.webRoot = webRoot;
    }

    /**
     * Abstract: the concrete binding decides how a new item reaches the views.
     */
    public abstract void setAlarmListItem(@Nullable AlarmListItem AlarmListItem);

    @Nullable
    public AlarmListItem getAlarmListItem() {
        return mAlarmListItem;
    }

    public abstract void setPresenter(@Nullable AlarmListPresenter Presenter);

    @Nullable
    public AlarmListPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static HeaderAlarmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot mean the same as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderAlarmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.header_alarm_detail, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderAlarmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.header_alarm_detail, null, false, component);
    }

    @NonNull
    public static HeaderAlarmDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from header_alarm_detail, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderAlarmDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderAlarmDetailBinding)bind(component, view, R.layout.header_alarm_detail);
    }
}
