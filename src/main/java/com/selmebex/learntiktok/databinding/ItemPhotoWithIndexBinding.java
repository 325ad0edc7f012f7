/*
 * Gives typed access to the item_photo_with_index layout, a LinearLayout root holding a delete
 * icon, a photo view, an AVLoadingIndicatorView and an index text. inflate funnels into bind,
 * which looks up the four children in a fixed order and throws a NullPointerException naming the
 * first missing one. A binding is returned only when every field was found.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.selmebex.learntiktok.R;

public final class ItemPhotoWithIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final ImageView ivDelete;
  
  @NonNull
  public final AppCompatImageView ivPhoto;
  
  @NonNull
  public final AVLoadingIndicatorView loadingView;
  
  @NonNull
  public final TextView tvIndex;
  
  private ItemPhotoWithIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull AppCompatImageView ivPhoto, @NonNull AVLoadingIndicatorView loadingView,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.loadingView = loadingView;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoWithIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoWithIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that this root is returned; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_photo_with_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoWithIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing; if
    // iv_photo is absent, for example, loadingView and tv_index are never looked up.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike the snake_case ids around it, so the reported name
      // reads loadingView.
      id = R.id.loadingView;
      AVLoadingIndicatorView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have passed.
      return new ItemPhotoWithIndexBinding((LinearLayout) rootView, ivDelete, ivPhoto, loadingView,
          tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
