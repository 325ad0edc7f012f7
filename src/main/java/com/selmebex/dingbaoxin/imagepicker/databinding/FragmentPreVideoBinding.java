/*
 * Gives typed, non-null access to the video-preview layout: a VideoView and a commit label under a
 * FrameLayout root. Inflate builds R.layout.fragment_pre_video and always passes the tree to bind,
 * which checks ib_commit and then videoView and throws, naming the first one missing.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.dingbaoxin.imagepicker.R;

public final class FragmentPreVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ibCommit;

  @NonNull
  public final VideoView videoView;

  private FragmentPreVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView ibCommit,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ibCommit = ibCommit;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; the view is attached only by the addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pre_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreVideoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id and is reported below.
    int id;
    missingId: {
      id = R.id.ib_commit;
      TextView ibCommit = rootView.findViewById(id);
      if (ibCommit == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned views; the cast still throws if the top
      // view is not a FrameLayout.
      return new FragmentPreVideoBinding((FrameLayout) rootView, ibCommit, videoView);
    }
    // Example: if ib_commit resolves but videoView does not, id holds R.id.videoView, whose full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
