/*
 * Binding for the item_history layout. It exposes five views (an image, a RecyclerView and three
 * text fields) and four bindable variables: two presenters, an AlarmHandler record and an adapter.
 * As with the other bindings, inflate builds a new view tree from item_history and bind wraps an
 * existing view. Both return the concrete subclass chosen by ViewDataBinding. The setters are
 * abstract so that subclass can track which variable changed before it refreshes the views; the
 * getters only return the stored fields.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmebex.dingbaoxin.R;
import com.selmebex.dingbaoxin.ui.presenter.AlarmListPresenter;
import com.selmebex.dingbaoxin.ui.presenter.PhotoVideoPrePresenter;

@SuppressWarnings("unchecked")
public abstract class ItemHistoryBinding extends ViewDataBinding {
  /**
   * The views are final, non-null and assigned once in the constructor, so callers can read them
   * directly.
   */
  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final RecyclerView rvPhotoVideo;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Held for the subclass; null until setPrepresenter is called.
   */
  @Bindable
  protected PhotoVideoPrePresenter mPrepresenter;

  /**
   * Second presenter, separate from mPrepresenter; null until setAlarmlistpresenter is called.
   */
  @Bindable
  protected AlarmListPresenter mAlarmlistpresenter;

  /**
   * Record for this row. This class only stores and returns it and never reads it itself.
   */
  @Bindable
  protected com.selmebex.dingbaoxin.net.response.AlarmHandler mData;

  /**
   * Adapter variable held for the subclass; this class does not attach it to rvPhotoVideo itself.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Views are passed in the order image, list, content, name, time, matching the parameter list.
   */
  protected ItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivHeader, RecyclerView rvPhotoVideo, AppCompatTextView tvContent,
      AppCompatTextView tvName, AppCompatTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.rvPhotoVideo = rvPhotoVideo;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Implemented by the subclass; getPrepresenter below returns whatever it stored in
   * mPrepresenter.
   */
  public abstract void setPrepresenter(@Nullable PhotoVideoPrePresenter prepresenter);

  @Nullable
  public PhotoVideoPrePresenter getPrepresenter() {
    return mPrepresenter;
  }

  public abstract void setAlarmlistpresenter(@Nullable AlarmListPresenter alarmlistpresenter);

  @Nullable
  public AlarmListPresenter getAlarmlistpresenter() {
    return mAlarmlistpresenter;
  }

  public abstract void setData(@Nullable com.selmebex.dingbaoxin.net.response.AlarmHandler data);

  @Nullable
  public com.selmebex.dingbaoxin.net.response.AlarmHandler getData() {
    return mData;
  }

  /**
   * Implemented by the subclass; getAdapter only returns mAdapter as last stored.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, null, false, component);
  }

  public static ItemHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_history for the binding to match this type.
    return (ItemHistoryBinding)bind(component, view, R.layout.item_history);
  }
}
