/*
 * Holds the views of the alarm-handling form header, plus the inflate and bind entry points that
 * produce its binding. The six view fields are fixed at construction. The RecyclerView adapter is
 * a bindable variable that the concrete subclass applies when it rebinds. Every inflate and bind
 * overload resolves to the same layout resource, and the shorter forms pass DataBindingUtil's
 * default component.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selmebex.dingbaoxin.R;

/**
 * View references for header_alarm_detail_conducting: the form for handling an alarm; adapter feeds the photo and video list.
 */
public abstract class HeaderAlarmDetailConductingBinding extends ViewDataBinding {
  @NonNull
  public final EditText edDesc;

  @NonNull
  public final LinearLayout llAlarmReason;

  @NonNull
  public final RecyclerView rvPhotoVideo;

  @NonNull
  public final TextView tvAlarmConductedPerson;

  @NonNull
  public final TextView tvAlarmConductedTime;

  @NonNull
  public final TextView tvAlarmReason;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected HeaderAlarmDetailConductingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edDesc,
      LinearLayout llAlarmReason,
      RecyclerView rvPhotoVideo,
      TextView tvAlarmConductedPerson,
      TextView tvAlarmConductedTime,
      TextView tvAlarmReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edDesc = edDesc;
    this.llAlarmReason = llAlarmReason;
    this.rvPhotoVideo = rvPhotoVideo;
    this.tvAlarmConductedPerson = tvAlarmConductedPerson;
    this.tvAlarmConductedTime = tvAlarmConductedTime;
    this.tvAlarmReason = tvAlarmReason;
  }

  /**
   * The subclass stores the value and marks it dirty, so the list only receives it after the next
   * binding pass.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static HeaderAlarmDetailConductingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAlarmDetailConductingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view and, when attachToRoot is true, also
    // becomes its parent.
    return ViewDataBinding.<HeaderAlarmDetailConductingBinding>inflateInternal(inflater, R.layout.header_alarm_detail_conducting, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAlarmDetailConductingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAlarmDetailConductingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view gets no container layout params and the caller attaches it
    // wherever it is needed.
    return ViewDataBinding.<HeaderAlarmDetailConductingBinding>inflateInternal(inflater, R.layout.header_alarm_detail_conducting, null, false, component);
  }

  @NonNull
  public static HeaderAlarmDetailConductingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAlarmDetailConductingBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to view, or builds one for layout
    // header_alarm_detail_conducting.
    return (HeaderAlarmDetailConductingBinding)bind(component, view, R.layout.header_alarm_detail_conducting);
  }
}
