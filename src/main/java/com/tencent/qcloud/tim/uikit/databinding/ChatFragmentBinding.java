/*
 * Binds the chat_fragment layout: a LinearLayout root whose one required child is a ChatLayout.
 * Each inflate overload builds the tree and passes the root to bind. bind checks that child
 * directly and throws naming it when absent.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one bound child. Its type is the project's ChatLayout class rather than a platform widget,
   * so the view with this id must be a ChatLayout or a subclass.
   */
  @NonNull
  public final ChatLayout chatLayout;

  private ChatFragmentBinding(@NonNull LinearLayout rootView, @NonNull ChatLayout chatLayout) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false in the inflater call and is done by hand afterwards. bind therefore always
   * sees the layout root, and attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single child needs no labelled block: the lookup, null check and exception sit inline. A
   * missing chat_layout throws NullPointerException with its resource name appended.
   */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.chat_layout;
    ChatLayout chatLayout = rootView.findViewById(id);
    if (chatLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the child is found, so a root that is not a LinearLayout throws
    // ClassCastException here.
    return new ChatFragmentBinding((LinearLayout) rootView, chatLayout);
  }
}
