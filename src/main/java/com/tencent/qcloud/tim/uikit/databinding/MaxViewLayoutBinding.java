/*
 * Gives typed access to the max_view_layout tree: a FrameLayout root holding a RelativeLayout, a
 * TextView and a CustomViewPager. inflate creates the tree from the layout and routes it through
 * bind. bind looks the three children up by id in a fixed order and returns a binding only if each
 * one is present, so callers never receive a partly filled object.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dbx.view.CustomViewPager;
import com.tencent.qcloud.tim.uikit.R;

public final class MaxViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout photoViewBack;

  @NonNull
  public final TextView position;

  @NonNull
  public final CustomViewPager viewPager;

  private MaxViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout photoViewBack, @NonNull TextView position,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.photoViewBack = photoViewBack;
    this.position = position;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent; when
    // attachToParent is true the root is added afterwards, so both cases hand the same view to
    // bind.
    View root = inflater.inflate(R.layout.max_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.photo_view_back;
      RelativeLayout photoViewBack = rootView.findViewById(id);
      if (photoViewBack == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The lookup is typed to CustomViewPager, so the view with the view_pager id must be that
      // type or a subclass; otherwise the assignment throws ClassCastException instead of the
      // missing-view error.
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new MaxViewLayoutBinding((FrameLayout) rootView, photoViewBack, position, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
