/*
 * Gives typed access to the activity_learn_main layout, whose root FrameLayout is also exposed as
 * content. Both inflate overloads end in bind, and bind looks up no ids, so it fails only on a
 * null root or on a root that is not a FrameLayout.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class ActivityLearnMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  
  @NonNull
  public final FrameLayout content;
  
  private ActivityLearnMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it so that the layout root is returned rather than
    // parent. If attachToParent is true, parent must be non-null despite its annotation, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_learn_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as content, so both fields refer to one view; changing the layout's root
    // type makes this cast throw ClassCastException.
    FrameLayout content = (FrameLayout) rootView;

    return new ActivityLearnMainBinding((FrameLayout) rootView, content);
  }
}
