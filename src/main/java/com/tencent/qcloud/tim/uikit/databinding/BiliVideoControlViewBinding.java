/*
 * Gives typed access to the fifteen child views of the bili_video_control_view layout, whose root
 * is a RelativeLayout. The children are image buttons, text fields, two ProgressBars, a SeekBar
 * and nested layouts. Each inflate overload builds the tree and forwards the root to bind. bind
 * resolves every child by id in a fixed order and either returns the filled holder or throws
 * naming the first id it could not find. The holder's fields are final, so they are set once and
 * always point at the views of that one tree.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class BiliVideoControlViewBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomControl;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ProgressBar loading;

  /**
   * Found by id like any other child, so it is a separate reference from rootView, even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout parentview;

  @NonNull
  public final ImageView playStatus;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView total;

  /**
   * Private; bind is the only caller and passes every view only after its lookup returned
   * non-null.
   */
  private BiliVideoControlViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomControl, @NonNull ProgressBar bottomProgressbar,
      @NonNull ImageView cover, @NonNull TextView current, @NonNull TextView durationTv,
      @NonNull ProgressBar loading, @NonNull RelativeLayout parentview,
      @NonNull ImageView playStatus, @NonNull SeekBar progress, @NonNull ImageView start,
      @NonNull ImageView thumb, @NonNull TextView title, @NonNull LinearLayout titleContainer,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.back = back;
    this.bottomControl = bottomControl;
    this.bottomProgressbar = bottomProgressbar;
    this.cover = cover;
    this.current = current;
    this.durationTv = durationTv;
    this.loading = loading;
    this.parentview = parentview;
    this.playStatus = playStatus;
    this.progress = progress;
    this.start = start;
    this.thumb = thumb;
    this.title = title;
    this.titleContainer = titleContainer;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, for callers that add the root themselves.
   */
  @NonNull
  public static BiliVideoControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, then the root is added by hand when attachToParent
   * is true, so bind always gets the layout's root and not the parent. attachToParent set to true
   * with a null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static BiliVideoControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bili_video_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so when a break leaves the block, id is the first
   * missing view in the order below. For example, with back and bottom_control present but
   * bottom_progressbar absent, the error names bottom_progressbar and nothing later is searched.
   */
  @NonNull
  public static BiliVideoControlViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; every lookup below follows the same set-id, search, break-on-null steps.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      LinearLayout bottomControl = rootView.findViewById(id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = rootView.findViewById(id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.parentview;
      RelativeLayout parentview = rootView.findViewById(id);
      if (parentview == null) {
        break missingId;
      }

      id = R.id.play_status;
      ImageView playStatus = rootView.findViewById(id);
      if (playStatus == null) {
        break missingId;
      }

      // The result is assigned without a cast, so the view with this id must be a SeekBar or a
      // subclass, else a ClassCastException is thrown at this assignment.
      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The root cast comes last, after all fifteen lookups, so a root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view error.
      return new BiliVideoControlViewBinding((RelativeLayout) rootView, back, bottomControl,
          bottomProgressbar, cover, current, durationTv, loading, parentview, playStatus, progress,
          start, thumb, title, titleContainer, total);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
