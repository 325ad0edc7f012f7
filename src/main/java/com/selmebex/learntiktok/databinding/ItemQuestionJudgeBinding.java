/*
 * Binds the views of the item_question_judge layout to typed fields, so callers need not repeat
 * the lookups. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * two Lottie views and two included sub-layouts, and wraps each included view in its own binding.
 * It throws an exception naming the first id it cannot find. The root FrameLayout is stored twice:
 * in the private field that getRoot returns and in the public rootView field, so both refer to the
 * same object.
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

public final class ItemQuestionJudgeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final LottieAnimationView animFail;

    @NonNull
    public final LottieAnimationView animSuccess;

    @NonNull
    public final ItemVideoBaseLayoutBinding itemVideoBaseLayout;

    @NonNull
    public final IncludeQuestionTipsBinding llUserQuestion;

    /**
     * This is the same FrameLayout as the private root field, because bind passes one cast root
     * for both constructor arguments.
     */
    @NonNull
    public final FrameLayout rootView;

    private ItemQuestionJudgeBinding(@NonNull FrameLayout rootView_, @NonNull LottieAnimationView animFail,
                                     @NonNull LottieAnimationView animSuccess,
                                     @NonNull ItemVideoBaseLayoutBinding itemVideoBaseLayout,
                                     @NonNull IncludeQuestionTipsBinding llUserQuestion,
                                     @NonNull FrameLayout rootView) {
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
    public static ItemQuestionJudgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionJudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false applies the parent's layout params but leaves attaching to the
        // explicit addView below. If attachToParent is true while parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_question_judge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionJudgeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // The checks run in a fixed order, starting with anim_fail, so when several views are
        // absent only the first missing one is reported.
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
            // The included view is bound by its own binding, which in turn throws if any of its
            // children are missing.
            ItemVideoBaseLayoutBinding binditemVideoBaseLayout = ItemVideoBaseLayoutBinding.bind(itemVideoBaseLayout);

            id = R.id.ll_user_question;
            View llUserQuestion = rootView.findViewById(id);
            if (llUserQuestion == null) {
                break missingId;
            }
            IncludeQuestionTipsBinding binddllUserQuestion = IncludeQuestionTipsBinding.bind(llUserQuestion);

            // The cast throws ClassCastException if the given root is not a FrameLayout, and it
            // runs only after all four lookups succeed.
            FrameLayout rootLayout = (FrameLayout) rootView;

            return new ItemQuestionJudgeBinding(rootLayout, animFail, animSuccess,
                    binditemVideoBaseLayout, binddllUserQuestion, rootLayout);
        }
        // getResourceName turns the numeric id left by the break into its resource name, so the
        // message shows a name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
