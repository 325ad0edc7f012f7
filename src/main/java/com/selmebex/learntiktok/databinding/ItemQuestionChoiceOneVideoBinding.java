/*
 * Gives typed access to the item_question_choice_one_video layout: two Lottie animation views plus
 * two included sub-layouts, each wrapped in its own binding. bind finds the root of each include
 * by id and hands it to that include's bind, so a child missing inside an include is reported by
 * the nested bind, not here. The FrameLayout root appears twice, as the private rootView_ returned
 * by getRoot and as the public rootView field.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selmebex.learntiktok.R;

public final class ItemQuestionChoiceOneVideoBinding implements ViewBinding {
  /**
   * The trailing underscore frees the name rootView for the public field below; both fields hold
   * the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;
  
  @NonNull
  public final LottieAnimationView animFail;
  
  @NonNull
  public final LottieAnimationView animSuccess;
  
  @NonNull
  public final ItemVideoBaseLayoutBinding itemVideoBaseLayout;
  
  @NonNull
  public final IncludeQuestionChoiceOptionsBinding llUserQuestion;
  
  /**
   * This is the root view itself, passed twice to the constructor.
   */
  @NonNull
  public final FrameLayout rootView;
  
  private ItemQuestionChoiceOneVideoBinding(@NonNull FrameLayout rootView_,
      @NonNull LottieAnimationView animFail, @NonNull LottieAnimationView animSuccess,
      @NonNull ItemVideoBaseLayoutBinding itemVideoBaseLayout,
      @NonNull IncludeQuestionChoiceOptionsBinding llUserQuestion, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.animFail = animFail;
    this.animSuccess = animSuccess;
    this.itemVideoBaseLayout = itemVideoBaseLayout;
    this.llUserQuestion = llUserQuestion;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemQuestionChoiceOneVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionChoiceOneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that its root is returned; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_question_choice_one_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionChoiceOneVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.anim_fail;
      LottieAnimationView animFail = rootView.findViewById(id);
      if (animFail == null) {
        break missingId;
      }

      id = R.id.anim_success;
      LottieAnimationView animSuccess = rootView.findViewById(id);
      if (animSuccess == null) {
        break missingId;
      }

      // Only the include's root is found here; ItemVideoBaseLayoutBinding.bind then resolves its
      // children, and any exception it throws is not caught.
      id = R.id.item_video_base_layout;
      View itemVideoBaseLayout = rootView.findViewById(id);
      if (itemVideoBaseLayout == null) {
        break missingId;
      }
      ItemVideoBaseLayoutBinding binditemVideoBaseLayout = ItemVideoBaseLayoutBinding.bind(itemVideoBaseLayout);

      // IncludeQuestionChoiceOptionsBinding.bind casts this view to ConstraintLayout and requires
      // rv_options, tv_confirm and tv_question_tips beneath it.
      id = R.id.ll_user_question;
      View llUserQuestion = rootView.findViewById(id);
      if (llUserQuestion == null) {
        break missingId;
      }
      IncludeQuestionChoiceOptionsBinding bindllUserQuestion = IncludeQuestionChoiceOptionsBinding.bind(llUserQuestion);

      // The same cast root fills both rootView_ and rootView.
      return new ItemQuestionChoiceOneVideoBinding((FrameLayout) rootView, animFail, animSuccess,
          binditemVideoBaseLayout, bindllUserQuestion, (FrameLayout) rootView);
    }
    // Only failures in this method's four lookups reach here; nested bind failures have already
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
