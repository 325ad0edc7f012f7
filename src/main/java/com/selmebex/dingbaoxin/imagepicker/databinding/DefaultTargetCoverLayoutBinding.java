/*
 * Gives typed access to the single text view inside the FrameLayout root of
 * default_target_cover_layout. The inflate overloads inflate the layout and then call bind, which
 * looks the text view up by id and throws with its resource name if it is absent.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.dingbaoxin.imagepicker.R;

public final class DefaultTargetCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView seeTargetImageTv;

  private DefaultTargetCoverLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView seeTargetImageTv) {
    this.rootView = rootView;
    this.seeTargetImageTv = seeTargetImageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTargetCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTargetCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true. In
    // that case the parent must be non-null.
    View root = inflater.inflate(R.layout.default_target_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTargetCoverLayoutBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so this check throws directly instead of using a labeled block.
    int id = R.id.seeTargetImageTv;
    TextView seeTargetImageTv = (TextView) rootView.findViewById(id);
    if (seeTargetImageTv == null) {
      // getResourceName turns the numeric id into its resource name so that the error message
      // names the view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails at this cast with ClassCastException.
    return new DefaultTargetCoverLayoutBinding((FrameLayout) rootView, seeTargetImageTv);
  }
}
