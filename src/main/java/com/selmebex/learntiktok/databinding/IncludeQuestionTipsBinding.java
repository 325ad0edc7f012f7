/*
 * Gives typed access to the include_question_tips layout: two image views, two FrameLayouts, a
 * tips text view and the LinearLayout root, which is also exposed as llUserQuestion. inflate
 * passes the inflated root to bind. bind checks the children in field order and casts the root
 * between the lookups, so any failure is either a NullPointerException naming the first missing id
 * or a ClassCastException for a wrong root type.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class IncludeQuestionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final ImageView ivSelected;
  
  @NonNull
  public final ImageView ivUnselected;
  
  /**
   * This is the same object as the private root view, set by casting rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llUserQuestion;
  
  @NonNull
  public final FrameLayout selected;
  
  @NonNull
  public final TextView tvQuestionTips;
  
  @NonNull
  public final FrameLayout unselected;
  
  private IncludeQuestionTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
      @NonNull ImageView ivUnselected, @NonNull LinearLayout llUserQuestion,
      @NonNull FrameLayout selected, @NonNull TextView tvQuestionTips,
      @NonNull FrameLayout unselected) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivUnselected = ivUnselected;
    this.llUserQuestion = llUserQuestion;
    this.selected = selected;
    this.tvQuestionTips = tvQuestionTips;
    this.unselected = unselected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuestionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the layout root is returned; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.include_question_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuestionTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run iv_selected, iv_unselected, selected, tv_question_tips, unselected, and
      // the first one that is missing stops the search.
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_unselected;
      ImageView ivUnselected = rootView.findViewById(id);
      if (ivUnselected == null) {
        break missingId;
      }

      // This cast needs no id, so it never breaks to the missing-id branch; it runs only after
      // both image views were found, so a missing image view is reported before a wrong root type
      // is.
      LinearLayout llUserQuestion = (LinearLayout) rootView;

      id = R.id.selected;
      FrameLayout selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tv_question_tips;
      TextView tvQuestionTips = rootView.findViewById(id);
      if (tvQuestionTips == null) {
        break missingId;
      }

      id = R.id.unselected;
      FrameLayout unselected = rootView.findViewById(id);
      if (unselected == null) {
        break missingId;
      }

      // rootView and llUserQuestion are passed as the same reference.
      return new IncludeQuestionTipsBinding((LinearLayout) rootView, ivSelected, ivUnselected,
          llUserQuestion, selected, tvQuestionTips, unselected);
    }
    // id still holds the failed lookup, which is resolved to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
