/*
 * Gives typed access to the item_question_choice_option layout: a selection icon, a tips text and
 * the LinearLayout root, which is also exposed as llUserQuestion. inflate passes the root to bind.
 * bind requires iv_selected, then casts the root, then requires tv_question_tips, and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class ItemQuestionChoiceOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final ImageView ivSelected;
  
  /**
   * This is the same object as the private root, not a child found by id.
   */
  @NonNull
  public final LinearLayout llUserQuestion;
  
  @NonNull
  public final TextView tvQuestionTips;
  
  private ItemQuestionChoiceOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llUserQuestion,
      @NonNull TextView tvQuestionTips) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llUserQuestion = llUserQuestion;
    this.tvQuestionTips = tvQuestionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionChoiceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionChoiceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the root is returned; a true attach flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_question_choice_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionChoiceOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If iv_selected is missing, the method breaks before the root cast or the tv_question_tips
      // lookup runs.
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      // No id is involved, so a root of the wrong type throws ClassCastException rather than
      // reaching the missing-id branch.
      LinearLayout llUserQuestion = (LinearLayout) rootView;

      id = R.id.tv_question_tips;
      TextView tvQuestionTips = rootView.findViewById(id);
      if (tvQuestionTips == null) {
        break missingId;
      }

      return new ItemQuestionChoiceOptionBinding((LinearLayout) rootView, ivSelected,
          llUserQuestion, tvQuestionTips);
    }
    // The id from the failed lookup becomes its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
