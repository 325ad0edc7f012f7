/*
 * Gives typed, non-null access to the image-picker screen's views: an action bar with back and
 * commit controls, a folder label, a time label, a selected-items row and two RecyclerViews.
 * Inflate builds R.layout.fragment_imagepicker and always goes through bind. Bind resolves the
 * eight children in a fixed order and stops at the first id not found under the root. The root is
 * a LinearLayout returned by getRoot, and each field keeps the view it was bound to for the life
 * of the instance.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selmebex.dingbaoxin.imagepicker.R;

public final class FragmentImagepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flSelectedLayout;

  @NonNull
  public final ImageView ivActionBarBack;

  @NonNull
  public final FrameLayout layoutActionBar;

  @NonNull
  public final RecyclerView rvMainImages;

  @NonNull
  public final RecyclerView rvSelectImages;

  @NonNull
  public final TextView tvActionBarCommit;

  @NonNull
  public final TextView tvImageTime;

  @NonNull
  public final TextView tvMainImageFolders;

  /**
   * Reached only from bind after all eight lookups succeed, which is why every field can be marked
   * non-null.
   */
  private FragmentImagepickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flSelectedLayout, @NonNull ImageView ivActionBarBack,
      @NonNull FrameLayout layoutActionBar, @NonNull RecyclerView rvMainImages,
      @NonNull RecyclerView rvSelectImages, @NonNull TextView tvActionBarCommit,
      @NonNull TextView tvImageTime, @NonNull TextView tvMainImageFolders) {
    this.rootView = rootView;
    this.flSelectedLayout = flSelectedLayout;
    this.ivActionBarBack = ivActionBarBack;
    this.layoutActionBar = layoutActionBar;
    this.rvMainImages = rvMainImages;
    this.rvSelectImages = rvSelectImages;
    this.tvActionBarCommit = tvActionBarCommit;
    this.tvImageTime = tvImageTime;
    this.tvMainImageFolders = tvMainImageFolders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this for a tree that is not placed in any container; the caller must add getRoot to a
    // parent for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so one bind path serves both cases; the addView below does any
    // attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_imagepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagepickerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id and is reported below.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so a view nested at any depth
      // under rootView is found the same way as a direct child.
      id = R.id.fl_selected_layout;
      LinearLayout flSelectedLayout = rootView.findViewById(id);
      if (flSelectedLayout == null) {
        break missingId;
      }

      id = R.id.iv_actionBar_back;
      ImageView ivActionBarBack = rootView.findViewById(id);
      if (ivActionBarBack == null) {
        break missingId;
      }

      id = R.id.layout_actionBar;
      FrameLayout layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.rv_main_images;
      RecyclerView rvMainImages = rootView.findViewById(id);
      if (rvMainImages == null) {
        break missingId;
      }

      id = R.id.rv_select_images;
      RecyclerView rvSelectImages = rootView.findViewById(id);
      if (rvSelectImages == null) {
        break missingId;
      }

      id = R.id.tv_actionBar_commit;
      TextView tvActionBarCommit = rootView.findViewById(id);
      if (tvActionBarCommit == null) {
        break missingId;
      }

      id = R.id.tv_image_time;
      TextView tvImageTime = rootView.findViewById(id);
      if (tvImageTime == null) {
        break missingId;
      }

      id = R.id.tv_main_imageFolders;
      TextView tvMainImageFolders = rootView.findViewById(id);
      if (tvMainImageFolders == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of the bound tree is not a LinearLayout.
      return new FragmentImagepickerBinding((LinearLayout) rootView, flSelectedLayout,
          ivActionBarBack, layoutActionBar, rvMainImages, rvSelectImages, tvActionBarCommit,
          tvImageTime, tvMainImageFolders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first five views resolve but tv_actionBar_commit does not, id was last set
    // to R.id.tv_actionBar_commit, so that name follows the message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
