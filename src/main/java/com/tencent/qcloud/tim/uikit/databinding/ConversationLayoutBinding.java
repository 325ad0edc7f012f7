/*
 * Binds the conversation_layout layout, whose root is a FrameLayout, to a ConversationListLayout
 * and a noneData text view. inflate builds the tree and calls bind, which finds conversation_list
 * and then noneData and throws for the first one missing, so both fields of a returned binding are
 * non-null.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public final class ConversationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final TextView noneData;

  private ConversationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConversationListLayout conversationList, @NonNull TextView noneData) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.noneData = noneData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters come from a parent and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationLayoutBinding bind(@NonNull View rootView) {
    // The labeled block gives both lookups one throw path; id tells it which lookup failed, so a
    // layout lacking noneData produces a message naming noneData.
    int id;
    missingId: {
      id = R.id.conversation_list;
      ConversationListLayout conversationList = (ConversationListLayout) rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.noneData;
      TextView noneData = (TextView) rootView.findViewById(id);
      if (noneData == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the getRoot return type.
      return new ConversationLayoutBinding((FrameLayout) rootView, conversationList, noneData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
