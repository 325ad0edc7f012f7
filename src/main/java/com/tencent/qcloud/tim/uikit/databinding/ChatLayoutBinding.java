/*
 * Binds the chat_layout resource: a RelativeLayout root with seventeen typed children. These
 * include the title bar, message list, input area, notice layouts, voice recording overlay and
 * several selection-mode bars. Either inflate overload builds the tree and hands it to bind. bind
 * resolves each id under the root in a fixed order and constructs the binding only after all
 * seventeen are found. A missing id makes bind throw and name that id, so no instance with a null
 * child is ever returned.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.NoticeEventLayout;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * Instances are immutable: every field is final and set once in the constructor.
 */
public final class ChatLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows its type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatBottomLayout;

  @NonNull
  public final NoticeLayout chatGroupApplyLayout;

  @NonNull
  public final InputLayout chatInputLayout;

  @NonNull
  public final MessageLayout chatMessageLayout;

  @NonNull
  public final NoticeLayout chatNoticeLayout;

  @NonNull
  public final NoticeEventLayout chatNoticeLayoutAlarm;

  @NonNull
  public final FrameLayout chatNoticeLayoutRoot;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final LinearLayout imDelLayout;

  @NonNull
  public final LinearLayout imShareLayout;

  @NonNull
  public final LinearLayout jiaojieLayout;

  @NonNull
  public final LinearLayout moreSelect;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private ChatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatBottomLayout, @NonNull NoticeLayout chatGroupApplyLayout,
      @NonNull InputLayout chatInputLayout, @NonNull MessageLayout chatMessageLayout,
      @NonNull NoticeLayout chatNoticeLayout, @NonNull NoticeEventLayout chatNoticeLayoutAlarm,
      @NonNull FrameLayout chatNoticeLayoutRoot, @NonNull TitleBarLayout chatTitleBar,
      @NonNull LinearLayout imDelLayout, @NonNull LinearLayout imShareLayout,
      @NonNull LinearLayout jiaojieLayout, @NonNull LinearLayout moreSelect,
      @NonNull LinearLayout nextLayout, @NonNull ImageView recordingIcon,
      @NonNull TextView recordingTips, @NonNull TextView selectNum,
      @NonNull RelativeLayout voiceRecordingView) {
    this.rootView = rootView;
    this.chatBottomLayout = chatBottomLayout;
    this.chatGroupApplyLayout = chatGroupApplyLayout;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatNoticeLayoutAlarm = chatNoticeLayoutAlarm;
    this.chatNoticeLayoutRoot = chatNoticeLayoutRoot;
    this.chatTitleBar = chatTitleBar;
    this.imDelLayout = imDelLayout;
    this.imShareLayout = imShareLayout;
    this.jiaojieLayout = jiaojieLayout;
    this.moreSelect = moreSelect;
    this.nextLayout = nextLayout;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.selectNum = selectNum;
    this.voiceRecordingView = voiceRecordingView;
  }

  /**
   * Returns the RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and gets no container layout params.
   */
  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params for the root. Attaching is
    // deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any tree that holds these ids, not only on one from inflate. findViewById
   * searches the root and all its descendants.
   */
  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The first failed lookup breaks out with id still set to it. For example, if chat_title_bar
    // is absent, the seven lookups before it succeed, id is left at R.id.chat_title_bar, and later
    // views are never checked.
    missingId: {
      id = R.id.chat_bottom_layout;
      RelativeLayout chatBottomLayout = rootView.findViewById(id);
      if (chatBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_group_apply_layout;
      NoticeLayout chatGroupApplyLayout = rootView.findViewById(id);
      if (chatGroupApplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      // findViewById's result is cast to the declared type here, so a view with this id of another
      // class throws ClassCastException rather than breaking out.
      InputLayout chatInputLayout = rootView.findViewById(id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageLayout chatMessageLayout = rootView.findViewById(id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      NoticeLayout chatNoticeLayout = rootView.findViewById(id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout_alarm;
      NoticeEventLayout chatNoticeLayoutAlarm = rootView.findViewById(id);
      if (chatNoticeLayoutAlarm == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout_root;
      FrameLayout chatNoticeLayoutRoot = rootView.findViewById(id);
      if (chatNoticeLayoutRoot == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.im_delLayout;
      LinearLayout imDelLayout = rootView.findViewById(id);
      if (imDelLayout == null) {
        break missingId;
      }

      id = R.id.im_shareLayout;
      LinearLayout imShareLayout = rootView.findViewById(id);
      if (imShareLayout == null) {
        break missingId;
      }

      id = R.id.jiaojie_layout;
      LinearLayout jiaojieLayout = rootView.findViewById(id);
      if (jiaojieLayout == null) {
        break missingId;
      }

      id = R.id.more_select;
      LinearLayout moreSelect = rootView.findViewById(id);
      if (moreSelect == null) {
        break missingId;
      }

      id = R.id.next_layout;
      LinearLayout nextLayout = rootView.findViewById(id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = rootView.findViewById(id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = rootView.findViewById(id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.selectNum;
      TextView selectNum = rootView.findViewById(id);
      if (selectNum == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      RelativeLayout voiceRecordingView = rootView.findViewById(id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws even though all seventeen
      // ids were found.
      return new ChatLayoutBinding((RelativeLayout) rootView, chatBottomLayout, chatGroupApplyLayout,
          chatInputLayout, chatMessageLayout, chatNoticeLayout, chatNoticeLayoutAlarm,
          chatNoticeLayoutRoot, chatTitleBar, imDelLayout, imShareLayout, jiaojieLayout, moreSelect,
          nextLayout, recordingIcon, recordingTips, selectNum, voiceRecordingView);
    }
    // getResourceName gives the full resource name for the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
