/*
 * Binds the message_adapter_content_dbx_text layout, whose RelativeLayout root holds a
 * LinearLayout, an AppCompatButton and three TextViews. The two inflate overloads create the tree
 * from that layout and delegate to bind. bind fetches each child by id in turn and either returns
 * a binding holding all five or throws a NullPointerException with the resource name of the first
 * one it could not find.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class MessageAdapterContentDbxTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout customDescLayout;

  @NonNull
  public final AppCompatButton dissolveButton;

  @NonNull
  public final TextView imLevel;

  @NonNull
  public final TextView msgBodyTitle;

  @NonNull
  public final TextView msgBodyTv;

  private MessageAdapterContentDbxTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout customDescLayout, @NonNull AppCompatButton dissolveButton,
      @NonNull TextView imLevel, @NonNull TextView msgBodyTitle, @NonNull TextView msgBodyTv) {
    this.rootView = rootView;
    this.customDescLayout = customDescLayout;
    this.dissolveButton = dissolveButton;
    this.imLevel = imLevel;
    this.msgBodyTitle = msgBodyTitle;
    this.msgBodyTv = msgBodyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentDbxTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentDbxTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the new RelativeLayout root; when
    // attachToParent is true, that root is added to parent explicitly afterwards, and bind still
    // receives the root rather than the parent.
    View root = inflater.inflate(R.layout.message_adapter_content_dbx_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentDbxTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.custom_desc_layout;
      LinearLayout customDescLayout = rootView.findViewById(id);
      if (customDescLayout == null) {
        break missingId;
      }

      id = R.id.dissolve_button;
      // A view with the dissolve_button id that is not an AppCompatButton fails this assignment
      // with ClassCastException rather than reaching the missing-view error.
      AppCompatButton dissolveButton = rootView.findViewById(id);
      if (dissolveButton == null) {
        break missingId;
      }

      id = R.id.im_level;
      TextView imLevel = rootView.findViewById(id);
      if (imLevel == null) {
        break missingId;
      }

      id = R.id.msg_body_title;
      TextView msgBodyTitle = rootView.findViewById(id);
      if (msgBodyTitle == null) {
        break missingId;
      }

      id = R.id.msg_body_tv;
      TextView msgBodyTv = rootView.findViewById(id);
      if (msgBodyTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching the return type of getRoot.
      return new MessageAdapterContentDbxTextBinding((RelativeLayout) rootView, customDescLayout,
          dissolveButton, imLevel, msgBodyTitle, msgBodyTv);
    }
    // id still holds whichever check broke out; for example, it is im_level if custom_desc_layout
    // and dissolve_button were found but im_level was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
