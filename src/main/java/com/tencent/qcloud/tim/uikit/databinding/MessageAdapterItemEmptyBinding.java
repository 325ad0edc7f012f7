/*
 * Gives typed access to the five child views of the message_adapter_item_empty layout, whose root
 * must be a RelativeLayout. inflate builds the tree, optionally adds it to a parent, then calls
 * bind. bind finds chat_time_tv, chat_time_tv_temp, im_msg_slect, im_msg_slect_layout and
 * msg_content_fl in that order and throws on the first one missing. A binding returned by either
 * path therefore has all five fields non-null.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class MessageAdapterItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final TextView chatTimeTvTemp;

  @NonNull
  public final TextView imMsgSlect;

  @NonNull
  public final LinearLayout imMsgSlectLayout;

  @NonNull
  public final FrameLayout msgContentFl;

  /**
   * Private, so bind is the only way to get an instance and its null checks always run first.
   */
  private MessageAdapterItemEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTimeTv, @NonNull TextView chatTimeTvTemp, @NonNull TextView imMsgSlect,
      @NonNull LinearLayout imMsgSlectLayout, @NonNull FrameLayout msgContentFl) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.chatTimeTvTemp = chatTimeTvTemp;
    this.imMsgSlect = imMsgSlect;
    this.imMsgSlectLayout = imMsgSlectLayout;
    this.msgContentFl = msgContentFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated root is what comes back. Attaching, when
    // asked, is done on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    // The return inside the block means the lines after it run only when a break left early, with
    // id naming the lookup that failed.
    missingId: {
      id = R.id.chat_time_tv;
      TextView chatTimeTv = rootView.findViewById(id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.chat_time_tv_temp;
      TextView chatTimeTvTemp = rootView.findViewById(id);
      if (chatTimeTvTemp == null) {
        break missingId;
      }

      id = R.id.im_msg_slect;
      TextView imMsgSlect = rootView.findViewById(id);
      if (imMsgSlect == null) {
        break missingId;
      }

      id = R.id.im_msg_slect_layout;
      LinearLayout imMsgSlectLayout = rootView.findViewById(id);
      if (imMsgSlectLayout == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = rootView.findViewById(id);
      if (msgContentFl == null) {
        break missingId;
      }

      return new MessageAdapterItemEmptyBinding((RelativeLayout) rootView, chatTimeTv,
          chatTimeTvTemp, imMsgSlect, imMsgSlectLayout, msgContentFl);
    }
    // If im_msg_slect is missing, id still holds R.id.im_msg_slect here and the message ends with
    // id/im_msg_slect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
