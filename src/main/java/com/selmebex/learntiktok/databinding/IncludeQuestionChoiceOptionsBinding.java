/*
 * Gives typed access to the include_question_choice_options layout, whose ConstraintLayout root is
 * also exposed as llUserQuestion, together with an options RecyclerView, a confirm text and a tips
 * text. inflate feeds bind, which casts the root and then requires rv_options, tv_confirm and
 * tv_question_tips in that order. The nested-binding class in this package calls this bind on a
 * view it has found itself, so this layout's missing-view errors propagate out of that call.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class IncludeQuestionChoiceOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  /**
   * This is the same object as the private root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout llUserQuestion;
  
  @NonNull
  public final RecyclerView rvOptions;
  
  @NonNull
  public final TextView tvConfirm;
  
  @NonNull
  public final TextView tvQuestionTips;
  
  private IncludeQuestionChoiceOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llUserQuestion, @NonNull RecyclerView rvOptions,
      @NonNull TextView tvConfirm, @NonNull TextView tvQuestionTips) {
    this.rootView = rootView;
    this.llUserQuestion = llUserQuestion;
    this.rvOptions = rvOptions;
    this.tvConfirm = tvConfirm;
    this.tvQuestionTips = tvQuestionTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuestionChoiceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestionChoiceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root is returned; if attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.include_question_choice_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuestionChoiceOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root needs no lookup, so it cannot reach the missing-id branch; a root that is not a
      // ConstraintLayout throws ClassCastException here first.
      ConstraintLayout llUserQuestion = (ConstraintLayout) rootView;

      // The three children are checked in this order, and the first null one ends the block with
      // id naming it.
      id = R.id.rv_options;
      RecyclerView rvOptions = rootView.findViewById(id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_question_tips;
      TextView tvQuestionTips = rootView.findViewById(id);
      if (tvQuestionTips == null) {
        break missingId;
      }

      return new IncludeQuestionChoiceOptionsBinding((ConstraintLayout) rootView, llUserQuestion,
          rvOptions, tvConfirm, tvQuestionTips);
    }
    // The id left from the failed lookup is turned into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
