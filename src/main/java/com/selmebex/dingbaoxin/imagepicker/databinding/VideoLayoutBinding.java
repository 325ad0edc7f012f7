/*
 * Binds the video_layout layout, a FrameLayout root holding a TXCloudVideoView, a cover image, a
 * state image, a control LinearLayout, a ProgressBar, a SeekBar and two TextViews for duration and
 * play time. Both inflate overloads create the tree and hand it to bind. bind can also wrap an
 * existing view. It resolves all eight children by id before building the instance, so a returned
 * binding always has every field set. The first absent child stops the lookups and turns into an
 * exception naming its resource id.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.selmebex.dingbaoxin.imagepicker.R;

public final class VideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView ivStateChange;

  @NonNull
  public final LinearLayout llControlLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayTime;

  /**
   * Typed as TXCloudVideoView, so the video_view id must resolve to that class or a subclass.
   */
  @NonNull
  public final TXCloudVideoView videoView;

  private VideoLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverIv,
      @NonNull ImageView ivStateChange, @NonNull LinearLayout llControlLayout,
      @NonNull ProgressBar progress, @NonNull SeekBar seekbar, @NonNull TextView tvDuration,
      @NonNull TextView tvPlayTime, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.ivStateChange = ivStateChange;
    this.llControlLayout = llControlLayout;
    this.progress = progress;
    this.seekbar = seekbar;
    this.tvDuration = tvDuration;
    this.tvPlayTime = tvPlayTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so layout params come from the parent while the attach stays under
    // the flag below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      // The eight lookups run in field order. The first one that returns null ends the block, so
      // the error names only that id even if later views are also missing.
      id = R.id.coverIv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.iv_state_change;
      ImageView ivStateChange = rootView.findViewById(id);
      if (ivStateChange == null) {
        break missingId;
      }

      id = R.id.ll_control_layout;
      LinearLayout llControlLayout = rootView.findViewById(id);
      if (llControlLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The result of findViewById is cast to TXCloudVideoView on assignment; a view of another
      // type with this id throws ClassCastException rather than the missing-view error.
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null; the root cast throws ClassCastException
      // if rootView is not a FrameLayout.
      return new VideoLayoutBinding((FrameLayout) rootView, coverIv, ivStateChange, llControlLayout,
          progress, seekbar, tvDuration, tvPlayTime, videoView);
    }
    // id holds the failing lookup's id, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
