/*
 * Gives typed access to the indicator and user-content FrameLayouts and the NoScrollViewPager
 * inside the FrameLayout root of activity_image. The inflate overloads inflate the layout and then
 * delegate to bind. bind resolves the three children by id in a fixed order and reports the first
 * one that is missing.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.dingbaoxin.imagepicker.R;

import net.mikaelzero.mojito.tools.NoScrollViewPager;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout indicatorLayout;

  @NonNull
  public final FrameLayout userCustomLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout indicatorLayout, @NonNull FrameLayout userCustomLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.userCustomLayout = userCustomLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand below. A true attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: indicatorLayout, userCustomLayout, then viewPager. The first null
    // breaks out, and id names the view that is reported.
    missingId: {
      id = R.id.indicatorLayout;
      FrameLayout indicatorLayout = (FrameLayout) rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.userCustomLayout;
      FrameLayout userCustomLayout = (FrameLayout) rootView.findViewById(id);
      if (userCustomLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The cast assumes the view with this id is a NoScrollViewPager. A view of another type with
      // the same id would throw ClassCastException.
      NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails at this cast.
      return new ActivityImageBinding((FrameLayout) rootView, indicatorLayout, userCustomLayout,
          viewPager);
    }
    // getResourceName turns the numeric id into its resource name for the error message. It throws
    // if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
