/*
 * Wraps the layout_single_player_view layout, whose FrameLayout root holds one
 * ContentLoadingProgressBar, and exposes that bar as a field. inflate builds the tree and passes
 * it to bind, which fails with a NullPointerException naming video_progress if the bar is absent.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class LayoutSinglePlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar videoProgress;

  private LayoutSinglePlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar videoProgress) {
    this.rootView = rootView;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSinglePlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created detached and without parent-derived layout params,
    // so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSinglePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_single_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSinglePlayerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.video_progress;
      ContentLoadingProgressBar videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      // Reached only when the bar was found; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new LayoutSinglePlayerViewBinding((FrameLayout) rootView, videoProgress);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
