/*
 * Turns the item_function layout into an object with typed fields for its FrameLayout root and
 * four child views, either by inflating the layout or by wrapping a tree that already exists. Both
 * inflate overloads end in bind, which checks each child id in a fixed order and builds the object
 * only when all four are found; otherwise it throws, naming the first missing id.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class ItemFunctionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView conversationUnread;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemFunctionBinding(@NonNull FrameLayout rootView, @NonNull TextView conversationUnread,
      @NonNull ImageView ivIcon, @NonNull FrameLayout layoutIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conversationUnread = conversationUnread;
    this.ivIcon = ivIcon;
    this.layoutIcon = layoutIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root itself rather than parent,
    // which is what bind needs; a given parent still shapes the root's layout params, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.conversation_unread;
      TextView conversationUnread = rootView.findViewById(id);
      if (conversationUnread == null) {
        // On the first null lookup, control leaves the block with id still set to that view, so if
        // only iv_icon were missing the checks would stop here and tv_title would never be looked
        // up.
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      FrameLayout layoutIcon = rootView.findViewById(id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemFunctionBinding((FrameLayout) rootView, conversationUnread, ivIcon,
          layoutIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
