/*
 * Holds typed references to the views of the activity_create_work_order layout and to the adapter
 * variable. It offers inflate and bind entry points that all end in
 * ViewDataBinding.inflateInternal or bind with that layout id. A subclass fills the fields by
 * passing the views to the constructor in a fixed order, and implements setAdapter. mAdapter is
 * the only bindable field; the checkboxes, text fields and containers are plain references for the
 * activity to read and wire.
 */
package com.selmebex.dingbaoxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * View references for activity_create_work_order: the work order form; adapter feeds the photo and video list.
 */
public abstract class ActivityCreateWorkOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  @NonNull
  public final CheckBox checkbox5;

  @NonNull
  public final CheckBox checkbox6;

  @NonNull
  public final CheckBox checkbox7;

  @NonNull
  public final CheckBox checkbox8;

  @NonNull
  public final EditText edDesc;

  @NonNull
  public final EditText edTitle;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llEquipmentType;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final RecyclerView rvPhotoVideo;

  @NonNull
  public final TextView tvEquipmentType;

  @NonNull
  public final TextView tvLevel;

  /**
   * Written only through the subclass's setAdapter. getAdapter returns the last value set, or null
   * before any call.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * The order of the view parameters must match the casts in the subclass constructor, which picks
   * each view from the mapBindings array by index. A mismatch puts a view in the wrong field or
   * fails the cast; eight CheckBoxes in a row would even compile when swapped.
   */
  protected ActivityCreateWorkOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm,
      CheckBox checkbox1,
      CheckBox checkbox2,
      CheckBox checkbox3,
      CheckBox checkbox4,
      CheckBox checkbox5,
      CheckBox checkbox6,
      CheckBox checkbox7,
      CheckBox checkbox8,
      EditText edDesc,
      EditText edTitle,
      FrameLayout flRoot,
      LinearLayout llEquipmentType,
      LinearLayout llLevel,
      RecyclerView rvPhotoVideo,
      TextView tvEquipmentType,
      TextView tvLevel) {
    // _localFieldCount tells the base class how many observable slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.checkbox7 = checkbox7;
    this.checkbox8 = checkbox8;
    this.edDesc = edDesc;
    this.edTitle = edTitle;
    this.flRoot = flRoot;
    this.llEquipmentType = llEquipmentType;
    this.llLevel = llLevel;
    this.rvPhotoVideo = rvPhotoVideo;
    this.tvEquipmentType = tvEquipmentType;
    this.tvLevel = tvLevel;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityCreateWorkOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateWorkOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class inflateInternal returns, so the generic cast holds
    // only for activity_create_work_order.
    return ViewDataBinding.<ActivityCreateWorkOrderBinding>inflateInternal(inflater, R.layout.activity_create_work_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateWorkOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated root gets no layout params from a parent.
    return ViewDataBinding.<ActivityCreateWorkOrderBinding>inflateInternal(inflater, R.layout.activity_create_work_order, null, false, component);
  }

  @NonNull
  public static ActivityCreateWorkOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateWorkOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it is the root of
    // activity_create_work_order.
    return (ActivityCreateWorkOrderBinding)bind(component, view, R.layout.activity_create_work_order);
  }
}
