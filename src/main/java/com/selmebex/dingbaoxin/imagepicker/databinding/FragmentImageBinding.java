/*
 * Gives typed access to the cover layout, the loading layout and the MojitoView inside the
 * FrameLayout root of fragment_image. The inflate overloads inflate the layout and then delegate
 * to bind. bind looks up the three children by id in order and stops with the resource name of the
 * first view that is missing.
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

import net.mikaelzero.mojito.MojitoView;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout imageCoverLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final MojitoView mojitoView;

  private FragmentImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout imageCoverLayout, @NonNull FrameLayout loadingLayout,
      @NonNull MojitoView mojitoView) {
    this.rootView = rootView;
    this.imageCoverLayout = imageCoverLayout;
    this.loadingLayout = loadingLayout;
    this.mojitoView = mojitoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added explicitly when requested. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: imageCoverLayout, loadingLayout, then mojitoView. The first null
    // breaks out with id holding that view's id.
    missingId: {
      id = R.id.imageCoverLayout;
      FrameLayout imageCoverLayout = (FrameLayout) rootView.findViewById(id);
      if (imageCoverLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = (FrameLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mojitoView;
      // The view under this id must be a MojitoView, or the cast throws ClassCastException.
      MojitoView mojitoView = (MojitoView) rootView.findViewById(id);
      if (mojitoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of any other root type fails here.
      return new FragmentImageBinding((FrameLayout) rootView, imageCoverLayout, loadingLayout,
          mojitoView);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
