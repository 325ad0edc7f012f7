/*
 * Holds only the root ConstraintLayout of the audiocall_activity_call_history layout, because the
 * class binds no child views by id. The inflate overloads build the tree and pass it to bind. bind
 * checks the root for null and casts it, so a root of any other type fails with
 * ClassCastException.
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

public final class AudiocallActivityCallHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AudiocallActivityCallHistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiocallActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added by hand when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audiocall_activity_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ConstantConditions")
  public static AudiocallActivityCallHistoryBinding bind(@NonNull View rootView) {
    // The parameter is marked non-null, but a caller can still pass null, so this fails early with
    // the parameter name as its message; the suppression silences the warning that the check looks
    // redundant.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AudiocallActivityCallHistoryBinding((ConstraintLayout) rootView);
  }
}
