/*
 * Binds the item_question_result layout: two Lottie animation views, anim_fail and anim_success,
 * and the included base video layout wrapped in its own binding. Inflation goes through the
 * three-argument inflate, which always ends in bind. bind looks each id up in order and, on the
 * first miss, throws a NullPointerException carrying that id's resource name. The root FrameLayout
 * is both what getRoot returns and the public rootView field.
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

public final class ItemQuestionResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final LottieAnimationView animFail;

    @NonNull
    public final LottieAnimationView animSuccess;

    @NonNull
    public final ItemVideoBaseLayoutBinding itemVideoBaseLayout;

    /**
     * Same object as the private root field, passed in through a second constructor argument.
     */
    @NonNull
    public final FrameLayout rootView;

    private ItemQuestionResultBinding(@NonNull FrameLayout rootView_,
                                      @NonNull LottieAnimationView animFail,
                                      @NonNull LottieAnimationView animSuccess,
                                      @NonNull ItemVideoBaseLayoutBinding itemVideoBaseLayout,
                                      @NonNull FrameLayout rootView) {
        this.rootView_ = rootView_;
        this.animFail = animFail;
        this.animSuccess = animSuccess;
        this.itemVideoBaseLayout = itemVideoBaseLayout;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout params. attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_question_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionResultBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // The order anim_fail, anim_success, item_video_base_layout decides which id is reported
        // when more than one is absent.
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

            id = R.id.item_video_base_layout;
            View itemVideoBaseLayout = rootView.findViewById(id);
            if (itemVideoBaseLayout == null) {
                break missingId;
            }
            // The included layout's binding runs its own lookups and can throw for its children
            // before this method reaches the cast.
            ItemVideoBaseLayoutBinding binditemVideoBaseLayout = ItemVideoBaseLayoutBinding.bind(itemVideoBaseLayout);

            FrameLayout rootLayout = (FrameLayout) rootView;

            return new ItemQuestionResultBinding(rootLayout, animFail, animSuccess,
                    binditemVideoBaseLayout, rootLayout);
        }
        // id still holds the value from the lookup that returned null, because each step sets it
        // just before its check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
