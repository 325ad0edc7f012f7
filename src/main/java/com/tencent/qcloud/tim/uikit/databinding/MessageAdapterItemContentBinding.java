/*
 * Holds typed references to the views of the message_adapter_item_content layout so callers reach
 * them without repeated id lookups. Both inflate overloads end in bind, which finds each of the
 * seventeen child views under the root in a fixed order and passes them all to the private
 * constructor. Because bind throws on the first missing view, every field of a returned binding is
 * set and non-null. Each field points into the single view tree that the binding wraps.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;

public final class MessageAdapterItemContentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it is given to that class; exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is the result of findViewById for the matching R.id, here audio_unread.
   * bind never builds a binding with one of them absent, so callers need no null checks.
   */
  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final TextView chatTimeTvTemp;

  @NonNull
  public final TextView imMsgSlect;

  @NonNull
  public final LinearLayout imMsgSlectLayout;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final UserIconView leftUserIconView;

  @NonNull
  public final FrameLayout leftUserIconViewRoot;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

  @NonNull
  public final TextView msgBodyTv;

  @NonNull
  public final FrameLayout msgContentFl;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final FrameLayout msgContentLlRoot;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final FrameLayout rightUserIconViewRoot;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check; it
   * stores references and looks nothing up.
   */
  private MessageAdapterItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull UnreadCountTextView audioUnread, @NonNull TextView chatTimeTv,
      @NonNull TextView chatTimeTvTemp, @NonNull TextView imMsgSlect,
      @NonNull LinearLayout imMsgSlectLayout, @NonNull TextView isReadTv,
      @NonNull UserIconView leftUserIconView, @NonNull FrameLayout leftUserIconViewRoot,
      @NonNull ProgressBar messageSendingPb, @NonNull ImageView messageStatusIv,
      @NonNull TextView msgBodyTv, @NonNull FrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull FrameLayout msgContentLlRoot,
      @NonNull UserIconView rightUserIconView, @NonNull FrameLayout rightUserIconViewRoot,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.chatTimeTv = chatTimeTv;
    this.chatTimeTvTemp = chatTimeTvTemp;
    this.imMsgSlect = imMsgSlect;
    this.imMsgSlectLayout = imMsgSlectLayout;
    this.isReadTv = isReadTv;
    this.leftUserIconView = leftUserIconView;
    this.leftUserIconViewRoot = leftUserIconViewRoot;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.msgBodyTv = msgBodyTv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.msgContentLlRoot = msgContentLlRoot;
    this.rightUserIconView = rightUserIconView;
    this.rightUserIconViewRoot = rightUserIconViewRoot;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is handed to the inflater only so it can build layout params of the parent's type.
    // Attaching stays false here, so the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    // id still holds the id of the failed lookup when a break leaves the block, which lets the
    // code after it name that view.
    missingId: {
      // Lookups stop at the first miss: with chat_time_tv and user_name_tv both absent, only
      // chat_time_tv is reported. If an id occurs more than once, the first view findViewById
      // reaches is kept.
      id = R.id.audio_unread;
      UnreadCountTextView audioUnread = rootView.findViewById(id);
      if (audioUnread == null) {
        break missingId;
      }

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

      id = R.id.is_read_tv;
      TextView isReadTv = rootView.findViewById(id);
      if (isReadTv == null) {
        break missingId;
      }

      id = R.id.left_user_icon_view;
      UserIconView leftUserIconView = rootView.findViewById(id);
      if (leftUserIconView == null) {
        break missingId;
      }

      id = R.id.left_user_icon_view_root;
      FrameLayout leftUserIconViewRoot = rootView.findViewById(id);
      if (leftUserIconViewRoot == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      ProgressBar messageSendingPb = rootView.findViewById(id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.message_status_iv;
      ImageView messageStatusIv = rootView.findViewById(id);
      if (messageStatusIv == null) {
        break missingId;
      }

      id = R.id.msg_body_tv;
      TextView msgBodyTv = rootView.findViewById(id);
      if (msgBodyTv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = rootView.findViewById(id);
      if (msgContentFl == null) {
        break missingId;
      }

      id = R.id.msg_content_ll;
      LinearLayout msgContentLl = rootView.findViewById(id);
      if (msgContentLl == null) {
        break missingId;
      }

      id = R.id.msg_content_ll_root;
      FrameLayout msgContentLlRoot = rootView.findViewById(id);
      if (msgContentLlRoot == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view;
      UserIconView rightUserIconView = rootView.findViewById(id);
      if (rightUserIconView == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view_root;
      FrameLayout rightUserIconViewRoot = rootView.findViewById(id);
      if (rightUserIconViewRoot == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // view passed to bind is not a RelativeLayout.
      return new MessageAdapterItemContentBinding((RelativeLayout) rootView, audioUnread,
          chatTimeTv, chatTimeTvTemp, imMsgSlect, imMsgSlectLayout, isReadTv, leftUserIconView,
          leftUserIconViewRoot, messageSendingPb, messageStatusIv, msgBodyTv, msgContentFl,
          msgContentLl, msgContentLlRoot, rightUserIconView, rightUserIconViewRoot, userNameTv);
    }
    // getResourceName gives the full package:type/entry name, so a missing chat_time_tv appears
    // with its package prefix followed by id/chat_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
