/*
 * Gives typed access to the twelve child views of the chat_alarm_notice_layout, whose root is a
 * FrameLayout. The children include a Chronometer, a ConstraintLayout, nested layouts, several
 * TextViews and an ImageView. The inflate overloads build the tree and forward the root to bind.
 * bind finds each child by id in a fixed order, then builds the holder. The holder's final fields
 * fix each reference to the views of that one tree.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class ChatAlarmNoticeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEventLevel;

  @NonNull
  public final TextView tvEventLiving;

  @NonNull
  public final TextView tvEventStatus;

  @NonNull
  public final TextView tvLlTime;

  @NonNull
  public final ImageView viewSpotLevel;

  /**
   * Private; only bind calls it, once all twelve children have been found non-null.
   */
  private ChatAlarmNoticeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Chronometer chronometer, @NonNull ConstraintLayout content,
      @NonNull FrameLayout flRight, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llTime, @NonNull TextView textView2, @NonNull TextView title,
      @NonNull TextView tvEventLevel, @NonNull TextView tvEventLiving,
      @NonNull TextView tvEventStatus, @NonNull TextView tvLlTime, @NonNull ImageView viewSpotLevel) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.content = content;
    this.flRight = flRight;
    this.llLevel = llLevel;
    this.llTime = llTime;
    this.textView2 = textView2;
    this.title = title;
    this.tvEventLevel = tvEventLevel;
    this.tvEventLiving = tvEventLiving;
    this.tvEventStatus = tvEventStatus;
    this.tvLlTime = tvLlTime;
    this.viewSpotLevel = viewSpotLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller is left to place the returned root.
   */
  @NonNull
  public static ChatAlarmNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added manually only when attachToParent is true,
   * which requires a non-null parent. Passing parent anyway lets the root receive layout params
   * that match it.
   */
  @NonNull
  public static ChatAlarmNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_alarm_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inside the labelled block, each lookup sets id before searching, and the first null breaks out
   * with id set to that missing view. If the first five lookups succeed but textView2 is absent,
   * the error names textView2 and nothing after it is searched.
   */
  @NonNull
  public static ChatAlarmNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      // The view found here must be a ConstraintLayout or a subclass, else the assignment throws
      // ClassCastException rather than the missing-view error.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_event_level;
      TextView tvEventLevel = rootView.findViewById(id);
      if (tvEventLevel == null) {
        break missingId;
      }

      id = R.id.tv_event_living;
      TextView tvEventLiving = rootView.findViewById(id);
      if (tvEventLiving == null) {
        break missingId;
      }

      id = R.id.tv_event_status;
      TextView tvEventStatus = rootView.findViewById(id);
      if (tvEventStatus == null) {
        break missingId;
      }

      id = R.id.tv_ll_time;
      TextView tvLlTime = rootView.findViewById(id);
      if (tvLlTime == null) {
        break missingId;
      }

      // Last lookup; only if it succeeds does control reach the return, so no break can skip a
      // field.
      id = R.id.view_spot_level;
      ImageView viewSpotLevel = rootView.findViewById(id);
      if (viewSpotLevel == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new ChatAlarmNoticeLayoutBinding((FrameLayout) rootView, chronometer, content,
          flRight, llLevel, llTime, textView2, title, tvEventLevel, tvEventLiving, tvEventStatus,
          tvLlTime, viewSpotLevel);
    }
    // Reached only through a break; the resource name of the stored id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
