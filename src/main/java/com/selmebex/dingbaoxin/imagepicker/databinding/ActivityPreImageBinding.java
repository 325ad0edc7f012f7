/*
 * Gives typed access to the image preview screen inside a RelativeLayout root: a check icon, a
 * play icon, an included action bar, a selection row, the bottom bar and a HackyViewPager. The
 * inflate overloads inflate activity_pre_image and then delegate to bind. bind resolves the
 * children by id in a fixed order, wraps the included action bar in its own binding, and reports
 * the first view it cannot find.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lcw.library.imagepicker.view.HackyViewPager;
import com.selmebex.dingbaoxin.imagepicker.R;

public final class ActivityPreImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final ImageView ivMainPlay;

  /**
   * This is a binding for the included action-bar layout, built in bind from the include's root
   * view.
   */
  @NonNull
  public final IncludeLayoutActionbarBinding layoutActionBar;

  @NonNull
  public final LinearLayout llPreSelect;

  @NonNull
  public final RelativeLayout rlMainBottom;

  @NonNull
  public final HackyViewPager vpMainPreImage;

  private ActivityPreImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItemCheck,
      @NonNull ImageView ivMainPlay, @NonNull IncludeLayoutActionbarBinding layoutActionBar,
      @NonNull LinearLayout llPreSelect, @NonNull RelativeLayout rlMainBottom,
      @NonNull HackyViewPager vpMainPreImage) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.ivMainPlay = ivMainPlay;
    this.layoutActionBar = layoutActionBar;
    this.llPreSelect = llPreSelect;
    this.rlMainBottom = rlMainBottom;
    this.vpMainPreImage = vpMainPreImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added below only when asked. A null parent
    // combined with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.activity_pre_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_item_check through vp_main_preImage. A null result breaks out of the
    // block with id naming that view.
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = (ImageView) rootView.findViewById(id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.iv_main_play;
      ImageView ivMainPlay = (ImageView) rootView.findViewById(id);
      if (ivMainPlay == null) {
        break missingId;
      }

      id = R.id.layout_actionBar;
      View layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }
      // IncludeLayoutActionbarBinding.bind checks the included layout's own children. If one is
      // missing it throws before ll_pre_select is looked up.
      IncludeLayoutActionbarBinding binding_layoutActionBar = IncludeLayoutActionbarBinding.bind(layoutActionBar);

      id = R.id.ll_pre_select;
      LinearLayout llPreSelect = (LinearLayout) rootView.findViewById(id);
      if (llPreSelect == null) {
        break missingId;
      }

      id = R.id.rl_main_bottom;
      RelativeLayout rlMainBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlMainBottom == null) {
        break missingId;
      }

      id = R.id.vp_main_preImage;
      // The view with this id must be a HackyViewPager, or the cast throws ClassCastException.
      HackyViewPager vpMainPreImage = (HackyViewPager) rootView.findViewById(id);
      if (vpMainPreImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails at this line.
      return new ActivityPreImageBinding((RelativeLayout) rootView, ivItemCheck, ivMainPlay,
          binding_layoutActionBar, llPreSelect, rlMainBottom, vpMainPreImage);
    }
    // Runs only after a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
