/*
 * Gives typed, non-null access to the views of the photo-capture layout: a camera preview, a
 * preview frame and image, a commit label, and buttons for taking a picture and toggling the
 * camera. Instances come only from inflate or bind. Inflate builds R.layout.fragment_imagephoto
 * and passes the new tree to bind, which looks up each child by id and throws on the first one not
 * found. The outer FrameLayout is held privately and returned by getRoot, while the public field
 * root is a separate ConstraintLayout found by id, so they are two different views.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;
import com.selmebex.dingbaoxin.imagepicker.R;

public final class FragmentImagephotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final FrameLayout flPreImage;

  @NonNull
  public final TextView ibCommit;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton takePicture;

  @NonNull
  public final ImageButton toggleCamera;

  @NonNull
  public final ImageView tvPreImage;

  /**
   * Private, so each instance comes from bind after every view has been found.
   */
  private FragmentImagephotoBinding(@NonNull FrameLayout rootView, @NonNull CameraView camera,
      @NonNull FrameLayout flPreImage, @NonNull TextView ibCommit,
      @NonNull ConstraintLayout root, @NonNull ImageButton takePicture,
      @NonNull ImageButton toggleCamera, @NonNull ImageView tvPreImage) {
    this.rootView = rootView;
    this.camera = camera;
    this.flPreImage = flPreImage;
    this.ibCommit = ibCommit;
    this.root = root;
    this.takePicture = takePicture;
    this.toggleCamera = toggleCamera;
    this.tvPreImage = tvPreImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagephotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from that parent without adding it; attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_imagephoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagephotoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id and is reported below.
    int id;
    missingId: {
      id = R.id.camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.fl_pre_image;
      FrameLayout flPreImage = rootView.findViewById(id);
      if (flPreImage == null) {
        break missingId;
      }

      id = R.id.ib_commit;
      TextView ibCommit = rootView.findViewById(id);
      if (ibCommit == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.takePicture;
      ImageButton takePicture = rootView.findViewById(id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.toggleCamera;
      ImageButton toggleCamera = rootView.findViewById(id);
      if (toggleCamera == null) {
        break missingId;
      }

      id = R.id.tv_pre_image;
      ImageView tvPreImage = rootView.findViewById(id);
      if (tvPreImage == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new FragmentImagephotoBinding((FrameLayout) rootView, camera, flPreImage, ibCommit,
          root, takePicture, toggleCamera, tvPreImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if camera and fl_pre_image are found but ib_commit is not, id still holds
    // R.id.ib_commit, so the message names that id in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
