/*
 * Declares the handles for the work-order list tab layout: five views exposed as final fields,
 * plus an adapter variable and a WorkOrderListViewModel variable whose setters a concrete binding
 * implements. The static inflate and bind methods resolve through ViewDataBinding with
 * R.layout.fragment_work_order_list_tab, so the returned object is the binding class registered
 * for that layout. The overloads without a component pass DataBindingUtil's default component.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.ui.fragments.daily.viewmodel.WorkOrderListViewModel;

/**
 * 包含功能：Databinding生成文件
 */
public abstract class FragmentWorkOrderListTabBinding extends ViewDataBinding {

    /**
     * Stays null until setAdapter stores one; getAdapter returns it as stored, and the concrete
     * binding reads it when binding rvContent.
     */
    @Nullable
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    /**
     * Read by the concrete binding for the loading state and refresh action; null until
     * setViewModel is called.
     */
    @Nullable
    @Bindable
    protected WorkOrderListViewModel mViewModel;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvScore;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields to track; the view arguments
     * are stored as given.
     */
    protected FragmentWorkOrderListTabBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llHeader, SwipeRefreshLayout refreshLayout, RecyclerView rvContent, TextView tvCount, TextView tvScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llHeader = llHeader;
        this.refreshLayout = refreshLayout;
        this.rvContent = rvContent;
        this.tvCount = tvCount;
        this.tvScore = tvScore;
    }

    /**
     * Abstract: the concrete binding stores the adapter and queues a rebind so it reaches
     * rvContent.
     */
    public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable WorkOrderListViewModel ViewModel);

    @Nullable
    public WorkOrderListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWorkOrderListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; root and attachToRoot mean the same as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWorkOrderListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_work_order_list_tab, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWorkOrderListTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWorkOrderListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_work_order_list_tab, null, false, component);
    }

    @NonNull
    public static FragmentWorkOrderListTabBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_work_order_list_tab, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWorkOrderListTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWorkOrderListTabBinding)bind(component, view, R.layout.fragment_work_order_list_tab);
    }
}
