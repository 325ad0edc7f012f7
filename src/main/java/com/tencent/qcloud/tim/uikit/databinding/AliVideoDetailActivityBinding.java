/*
 * Gives typed access to the views of the ali_video_detail_activity layout: a RelativeLayout root
 * holding a FrameLayout, a LinearLayout, two TextViews, a SeekBar, three ImageViews and a second
 * RelativeLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id and builds an immutable holder, or throws if a child is absent.
 * Callers that already own an inflated tree can call bind directly and skip inflation.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class AliVideoDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout aliVideoRoot;

  @NonNull
  public final LinearLayout bottomControl;

  @NonNull
  public final TextView current;

  @NonNull
  public final RelativeLayout photoViewBack;

  @NonNull
  public final ImageView playStatus;

  @NonNull
  public final SeekBar progress;

  /**
   * Same object as rootView_; both come from the one root view handed to bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView total;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument reaches it as
   * null.
   */
  private AliVideoDetailActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout aliVideoRoot, @NonNull LinearLayout bottomControl,
      @NonNull TextView current, @NonNull RelativeLayout photoViewBack,
      @NonNull ImageView playStatus, @NonNull SeekBar progress, @NonNull RelativeLayout rootView,
      @NonNull ImageView start, @NonNull ImageView thumb, @NonNull TextView total) {
    this.rootView_ = rootView_;
    this.aliVideoRoot = aliVideoRoot;
    this.bottomControl = bottomControl;
    this.current = current;
    this.photoViewBack = photoViewBack;
    this.playStatus = playStatus;
    this.progress = progress;
    this.rootView = rootView;
    this.start = start;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the root gets no layout params from a container until someone adds it.
   */
  @NonNull
  public static AliVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attach and adds the root by hand afterwards, so bind always
   * receives the layout's own root and not the parent. A non-null parent still lets the inflater
   * build layout params that suit its type. When attachToParent is true, parent must be non-null
   * or addView throws NullPointerException.
   */
  @NonNull
  public static AliVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ali_video_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside the labelled block, and the first null breaks
   * out with id still set to the missing view. For example, if current is absent, aliVideoRoot and
   * bottomControl are found first and the message then names current's resource.
   */
  @NonNull
  public static AliVideoDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ali_video_root;
      FrameLayout aliVideoRoot = rootView.findViewById(id);
      if (aliVideoRoot == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      LinearLayout bottomControl = rootView.findViewById(id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.photo_view_back;
      RelativeLayout photoViewBack = rootView.findViewById(id);
      if (photoViewBack == null) {
        break missingId;
      }

      id = R.id.play_status;
      ImageView playStatus = rootView.findViewById(id);
      if (playStatus == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It runs only after
      // the first six lookups succeed, so a missing earlier child is reported before a wrong root
      // type.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      return new AliVideoDetailActivityBinding((RelativeLayout) rootView, aliVideoRoot,
          bottomControl, current, photoViewBack, playStatus, progress, rootView_, start, thumb,
          total);
    }
    // Reached only through a break; getResourceName turns the stored id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
