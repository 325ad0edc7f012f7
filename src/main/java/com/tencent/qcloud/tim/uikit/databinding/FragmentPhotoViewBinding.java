/*
 * Builds a holder for the fragment_photo_view layout: a FrameLayout root with a UrlTouchImageView,
 * a TextView and two ImageViews. inflate creates the views and passes the root to bind, which
 * resolves the four ids in a fixed order. The first one that findViewById cannot reach ends the
 * lookup with a NullPointerException naming it, so no partly filled binding is ever made.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.touchview.UrlTouchImageView;

public final class FragmentPhotoViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UrlTouchImageView photoView;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final ImageView videoPlayBtn;

  private FragmentPhotoViewBinding(@NonNull FrameLayout rootView,
      @NonNull UrlTouchImageView photoView, @NonNull TextView position,
      @NonNull ImageView saveBtn, @NonNull ImageView videoPlayBtn) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.position = position;
    this.saveBtn = saveBtn;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the inflated root, which is what bind needs; addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.fragment_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById also checks rootView itself and all its descendants, so a view can sit at any
      // depth in the layout.
      id = R.id.photo_view;
      UrlTouchImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      ImageView videoPlayBtn = rootView.findViewById(id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      return new FragmentPhotoViewBinding((FrameLayout) rootView, photoView, position, saveBtn,
          videoPlayBtn);
    }
    // Example: with save_btn gone and the earlier two present, id equals R.id.save_btn here, and
    // its resource name, ending id/save_btn, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
