/*
 * Gives typed, non-null access to the video-capture layout's views: a camera preview, a preview
 * frame, a ConstraintLayout found by id root, and buttons to take a video and toggle the camera.
 * Inflate builds R.layout.fragment_imagevideo and hands it to bind, which resolves the five
 * children in order and throws on the first one missing. getRoot returns the outer FrameLayout,
 * not the field named root.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;
import com.selmebex.dingbaoxin.imagepicker.R;

public final class FragmentImagevideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final FrameLayout flPreVideo;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton takeVideo;

  @NonNull
  public final ImageButton toggleCamera;

  /**
   * Private; its only caller is bind, once all five views are known to exist.
   */
  private FragmentImagevideoBinding(@NonNull FrameLayout rootView, @NonNull CameraView camera,
      @NonNull FrameLayout flPreVideo, @NonNull ConstraintLayout root,
      @NonNull ImageButton takeVideo, @NonNull ImageButton toggleCamera) {
    this.rootView = rootView;
    this.camera = camera;
    this.flPreVideo = flPreVideo;
    this.root = root;
    this.takeVideo = takeVideo;
    this.toggleCamera = toggleCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagevideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagevideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_imagevideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagevideoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id and is reported below.
    int id;
    missingId: {
      id = R.id.camera;
      // The lookup order decides which id is reported when several are missing: the earliest one
      // in this sequence is reported.
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.fl_pre_video;
      FrameLayout flPreVideo = rootView.findViewById(id);
      if (flPreVideo == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.takeVideo;
      ImageButton takeVideo = rootView.findViewById(id);
      if (takeVideo == null) {
        break missingId;
      }

      id = R.id.toggleCamera;
      ImageButton toggleCamera = rootView.findViewById(id);
      if (toggleCamera == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws.
      return new FragmentImagevideoBinding((FrameLayout) rootView, camera, flPreVideo, root,
          takeVideo, toggleCamera);
    }
    // getResourceName turns the saved int id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
