/*
 * Binds the chat_activity layout: a LinearLayout root and one required RelativeLayout child. Both
 * inflate overloads produce the root and hand it to bind. bind looks up that single child
 * directly, with no labelled block, and throws naming it when it is absent.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

/**
 * Keeps the root and its one child as final fields, so a holder always refers to a single inflated
 * tree.
 */
public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  private ChatActivityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false and done by hand afterwards, so bind receives the inflated root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child to find, the check and the exception sit inline. A missing empty_view
   * throws NullPointerException whose message ends with that view's resource name.
   */
  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    int id = R.id.empty_view;
    RelativeLayout emptyView = rootView.findViewById(id);
    if (emptyView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout; any other type throws ClassCastException here, after the
    // child has been found.
    return new ChatActivityBinding((LinearLayout) rootView, emptyView);
  }
}
