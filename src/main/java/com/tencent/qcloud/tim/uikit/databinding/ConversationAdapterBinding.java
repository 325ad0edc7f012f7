/*
 * Binds the conversation_adapter layout, a ConstraintLayout row, to eleven typed fields: the
 * conversation icon, title, last message, time, unread count, an ImageView, another text view and
 * several container layouts. inflate creates the row and hands it to bind, which looks up ten
 * views by id in a fixed order and throws on the first one missing. The itemLeft field is not a
 * lookup but the root itself, so itemLeft and getRoot return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

public final class ConversationAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final LinearLayout conversationTitleRoot;

  @NonNull
  public final TextView conversationUnread;

  /**
   * Holds the root view itself, not a separate descendant; bind assigns it from rootView without
   * any lookup.
   */
  @NonNull
  public final ConstraintLayout itemLeft;

  @NonNull
  public final ImageView ivImportant;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final FrameLayout layoutIcon;

  @NonNull
  public final TextView tvMarket;

  private ConversationAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationIconView conversationIcon, @NonNull TextView conversationLastMsg,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull LinearLayout conversationTitleRoot, @NonNull TextView conversationUnread,
      @NonNull ConstraintLayout itemLeft, @NonNull ImageView ivImportant,
      @NonNull RelativeLayout layoutContent, @NonNull FrameLayout layoutIcon,
      @NonNull TextView tvMarket) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationTitleRoot = conversationTitleRoot;
    this.conversationUnread = conversationUnread;
    this.itemLeft = itemLeft;
    this.ivImportant = ivImportant;
    this.layoutContent = layoutContent;
    this.layoutIcon = layoutIcon;
    this.tvMarket = tvMarket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView attaches at most once; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.conversation_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationAdapterBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which the code after the labeled block
    // uses to name the missing view in the exception.
    int id;
    missingId: {
      id = R.id.conversation_icon;
      // findViewById searches rootView and all its descendants, so each of these views may sit at
      // any depth in the row.
      ConversationIconView conversationIcon = (ConversationIconView) rootView.findViewById(id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = (TextView) rootView.findViewById(id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = (TextView) rootView.findViewById(id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = (TextView) rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_title_root;
      LinearLayout conversationTitleRoot = (LinearLayout) rootView.findViewById(id);
      if (conversationTitleRoot == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      TextView conversationUnread = (TextView) rootView.findViewById(id);
      if (conversationUnread == null) {
        break missingId;
      }

      // itemLeft is the root cast to ConstraintLayout, so no null check is needed and id is left
      // at conversation_unread; a root of another type would throw ClassCastException here, before
      // the remaining lookups.
      ConstraintLayout itemLeft = (ConstraintLayout) rootView;

      // If iv_important is missing, the break leaves id at R.id.iv_important and the exception
      // names that resource, even though six views were already found.
      id = R.id.iv_important;
      ImageView ivImportant = (ImageView) rootView.findViewById(id);
      if (ivImportant == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = (RelativeLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      FrameLayout layoutIcon = (FrameLayout) rootView.findViewById(id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = (TextView) rootView.findViewById(id);
      if (tvMarket == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored as
      // itemLeft.
      return new ConversationAdapterBinding((ConstraintLayout) rootView, conversationIcon,
          conversationLastMsg, conversationTime, conversationTitle, conversationTitleRoot,
          conversationUnread, itemLeft, ivImportant, layoutContent, layoutIcon, tvMarket);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
