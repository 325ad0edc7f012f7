/*
 * Wraps the views of the message_adapter_item_content_dbx layout so callers can use them as typed
 * fields. inflate creates the tree and calls bind, which finds thirteen child views under the root
 * in a fixed order and gives them to the private constructor. The first view that is missing
 * aborts the lookup with an exception naming its id. Compared with
 * MessageAdapterItemContentBinding it has no msgBodyTv, leftUserIconViewRoot, msgContentLlRoot or
 * rightUserIconViewRoot, so code shared between the two bindings can only touch the views both
 * declare.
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

public final class MessageAdapterItemContentDbxBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view given to bind, so that view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field below is what findViewById returned for its R.id inside this root; a binding never
   * exists with one of them null.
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
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

  @NonNull
  public final FrameLayout msgContentFl;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final TextView userNameTv;

  /**
   * Reachable only through bind, which has already rejected any null view before calling it.
   */
  private MessageAdapterItemContentDbxBinding(@NonNull RelativeLayout rootView,
      @NonNull UnreadCountTextView audioUnread, @NonNull TextView chatTimeTv,
      @NonNull TextView chatTimeTvTemp, @NonNull TextView imMsgSlect,
      @NonNull LinearLayout imMsgSlectLayout, @NonNull TextView isReadTv,
      @NonNull UserIconView leftUserIconView, @NonNull ProgressBar messageSendingPb,
      @NonNull ImageView messageStatusIv, @NonNull FrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull UserIconView rightUserIconView,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.chatTimeTv = chatTimeTv;
    this.chatTimeTvTemp = chatTimeTvTemp;
    this.imMsgSlect = imMsgSlect;
    this.imMsgSlectLayout = imMsgSlectLayout;
    this.isReadTv = isReadTv;
    this.leftUserIconView = leftUserIconView;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.rightUserIconView = rightUserIconView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemContentDbxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root then gets no layout params
    // from a container, so its layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentDbxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Passing parent only lets the inflater build matching
    // layout params, and the inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.message_adapter_item_content_dbx, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemContentDbxBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    // id is set before each lookup and left unchanged by a break, so after the block it names the
    // view that was missing.
    missingId: {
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

      // If left_user_icon_view is present but message_sending_pb is not, the block exits here and
      // the remaining five lookups never run.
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

      id = R.id.right_user_icon_view;
      UserIconView rightUserIconView = rootView.findViewById(id);
      if (rightUserIconView == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed. The argument order must match the
      // constructor's parameter list, since several views share a type and a swap would still
      // compile.
      return new MessageAdapterItemContentDbxBinding((RelativeLayout) rootView, audioUnread,
          chatTimeTv, chatTimeTvTemp, imMsgSlect, imMsgSlectLayout, isReadTv, leftUserIconView,
          messageSendingPb, messageStatusIv, msgContentFl, msgContentLl, rightUserIconView,
          userNameTv);
    }
    // Only a break gets here; the resource name includes the package and type, for example ending
    // in id/msg_content_fl when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
