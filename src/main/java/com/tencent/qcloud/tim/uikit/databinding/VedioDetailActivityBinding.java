/*
 * Binds the video detail screen's layout to typed view references. inflate builds the tree from
 * R.layout.vedio_detail_activity and hands its root to bind. bind looks up nine child views by ID
 * inside that root and fails on the first one that is absent. The resulting object only holds
 * final references, and getRoot returns the top RelativeLayout. A root passed straight to bind
 * must already contain every required ID and be a RelativeLayout.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class VedioDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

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
   * Holds the root itself, not a child found by ID, so it refers to the same RelativeLayout as
   * rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final TXCloudVideoView videoView;

  private VedioDetailActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout bottomControl, @NonNull TextView current,
      @NonNull RelativeLayout photoViewBack, @NonNull ImageView playStatus,
      @NonNull SeekBar progress, @NonNull RelativeLayout rootView, @NonNull ImageView start,
      @NonNull ImageView thumb, @NonNull TextView total, @NonNull TXCloudVideoView videoView) {
    this.rootView_ = rootView_;
    this.bottomControl = bottomControl;
    this.current = current;
    this.photoViewBack = photoViewBack;
    this.playStatus = playStatus;
    this.progress = progress;
    this.rootView = rootView;
    this.start = start;
    this.thumb = thumb;
    this.total = total;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static VedioDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VedioDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false so the inflater can build layout params from it,
    // while adding the view is left to the step below.
    View root = inflater.inflate(R.layout.vedio_detail_activity, parent, false);
    if (attachToParent) {
      // Attaching happens only on request, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VedioDetailActivityBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one that is missing.
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break leaves id naming
    // the view that was not found.
    missingId: {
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

      // The root is cast here, before start, thumb, total and videoView are looked up, so a root
      // that is not a RelativeLayout fails with ClassCastException even if those later views are
      // also missing.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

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

      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new VedioDetailActivityBinding((RelativeLayout) rootView, bottomControl, current,
          photoViewBack, playStatus, progress, rootView2, start, thumb, total, videoView);
    }
    // getResourceName returns the full package:type/entry name, so a missing current view yields a
    // message ending in id/current.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
