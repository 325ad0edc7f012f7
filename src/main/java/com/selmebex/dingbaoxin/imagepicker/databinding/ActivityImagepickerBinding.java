/*
 * Gives typed access to the image picker screen inside a RelativeLayout root: an included action
 * bar, a bottom bar, the image RecyclerView and two text views. The inflate overloads inflate
 * activity_imagepicker and then call bind. bind resolves each child by id in declaration order.
 * The included action bar is wrapped in its own binding, so a missing view anywhere fails at the
 * first lookup that returns null.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selmebex.dingbaoxin.imagepicker.R;

public final class ActivityImagepickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding and not a raw view. Its children are reached through it, for example
   * layoutActionBar.getRoot().
   */
  @NonNull
  public final IncludeLayoutActionbarBinding layoutActionBar;

  @NonNull
  public final RelativeLayout rlMainBottom;

  @NonNull
  public final RecyclerView rvMainImages;

  @NonNull
  public final TextView tvImageTime;

  @NonNull
  public final TextView tvMainImageFolders;

  private ActivityImagepickerBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLayoutActionbarBinding layoutActionBar,
      @NonNull RelativeLayout rlMainBottom, @NonNull RecyclerView rvMainImages,
      @NonNull TextView tvImageTime, @NonNull TextView tvMainImageFolders) {
    this.rootView = rootView;
    this.layoutActionBar = layoutActionBar;
    this.rlMainBottom = rlMainBottom;
    this.rvMainImages = rvMainImages;
    this.tvImageTime = tvImageTime;
    this.tvMainImageFolders = tvMainImageFolders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that bind runs on the inflated root itself. Adding the
    // view to the parent happens explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_imagepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagepickerBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, control breaks out of this labeled block with id set to the failing
    // lookup. The first missing view in the order below is the one reported.
    missingId: {
      id = R.id.layout_actionBar;
      View layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }
      // The included layout's root is bound with IncludeLayoutActionbarBinding.bind. That call
      // applies its own checks to the action bar's children before the remaining lookups run.
      IncludeLayoutActionbarBinding binding_layoutActionBar = IncludeLayoutActionbarBinding.bind(layoutActionBar);

      id = R.id.rl_main_bottom;
      RelativeLayout rlMainBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlMainBottom == null) {
        break missingId;
      }

      id = R.id.rv_main_images;
      RecyclerView rvMainImages = (RecyclerView) rootView.findViewById(id);
      if (rvMainImages == null) {
        break missingId;
      }

      id = R.id.tv_image_time;
      TextView tvImageTime = (TextView) rootView.findViewById(id);
      if (tvImageTime == null) {
        break missingId;
      }

      // The lookup checks only that the id is found. A view of a different type under this id
      // would fail at the cast with ClassCastException.
      id = R.id.tv_main_imageFolders;
      TextView tvMainImageFolders = (TextView) rootView.findViewById(id);
      if (tvMainImageFolders == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast.
      return new ActivityImagepickerBinding((RelativeLayout) rootView, binding_layoutActionBar,
          rlMainBottom, rvMainImages, tvImageTime, tvMainImageFolders);
    }
    // Reached only through a break, so id holds the id of the missing view, whose resource name is
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
