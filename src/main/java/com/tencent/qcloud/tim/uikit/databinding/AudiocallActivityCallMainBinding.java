/*
 * Wraps the audiocall_activity_call_main layout as its bare root ConstraintLayout, with no child
 * views bound. Both inflate overloads end in bind, which accepts any non-null view and casts it. A
 * root of another type raises ClassCastException there.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class AudiocallActivityCallMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AudiocallActivityCallMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallActivityCallMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiocallActivityCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for the parent's type
    // without adding it. Adding happens only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.audiocall_activity_call_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static AudiocallActivityCallMainBinding bind(@NonNull View rootView) {
    // Guards against a null root that slips past the non-null annotation, failing with the name
    // rootView instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AudiocallActivityCallMainBinding((ConstraintLayout) rootView);
  }
}
