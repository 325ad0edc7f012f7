/*
 * Binds the save_cover_layout layout, a ConstraintLayout root holding the two image views ivClose
 * and ivSavetoLoacl. Inflation goes through either inflate overload and then bind. bind finds both
 * children by id and throws, naming the first missing one, if either is absent.
 */
package com.selmebex.dingbaoxin.imagepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selmebex.dingbaoxin.imagepicker.R;

public final class SaveCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSavetoLoacl;

  private SaveCoverLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSavetoLoacl) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSavetoLoacl = ivSavetoLoacl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.save_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveCoverLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This id is reached only after iv_close was found, so the error names iv_saveto_loacl only
      // when iv_close exists.
      id = R.id.iv_saveto_loacl;
      ImageView ivSavetoLoacl = rootView.findViewById(id);
      if (ivSavetoLoacl == null) {
        break missingId;
      }

      // Returns only after both lookups succeed; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new SaveCoverLayoutBinding((ConstraintLayout) rootView, ivClose, ivSavetoLoacl);
    }
    // Builds the message from the resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
