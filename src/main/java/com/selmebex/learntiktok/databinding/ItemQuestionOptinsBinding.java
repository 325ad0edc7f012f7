/*
 * Binds the item_question_optins layout to typed fields: an included base video layout and an
 * included tips layout, each wrapped in its own binding, plus the root FrameLayout. The inflate
 * overloads build the tree and delegate to bind. bind looks views up by id in a fixed order and
 * throws a NullPointerException naming the first one that is missing. getRoot and the public
 * rootView field return the same FrameLayout instance.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class ItemQuestionOptinsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final ItemVideoBaseLayoutBinding itemVideoBaseLayout;

    @NonNull
    public final IncludeQuestionTipsBinding llUserQuestion;

    /**
     * Holds the same object as the private root, since both constructor arguments receive one cast
     * root.
     */
    @NonNull
    public final FrameLayout rootView;

    private ItemQuestionOptinsBinding(@NonNull FrameLayout rootView_,
                                      @NonNull ItemVideoBaseLayoutBinding itemVideoBaseLayout,
                                      @NonNull IncludeQuestionTipsBinding llUserQuestion,
                                      @NonNull FrameLayout rootView) {
        this.rootView_ = rootView_;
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
    public static ItemQuestionOptinsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionOptinsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached later by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_question_optins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionOptinsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // Two lookups are made, item_video_base_layout and then ll_user_question, and the first
        // absent one ends the block.
        missingId: {
            id = R.id.item_video_base_layout;
            View itemVideoBaseLayout = rootView.findViewById(id);
            if (itemVideoBaseLayout == null) {
                break missingId;
            }
            ItemVideoBaseLayoutBinding binditemVideoBaseLayout = ItemVideoBaseLayoutBinding.bind(itemVideoBaseLayout);

            id = R.id.ll_user_question;
            View llUserQuestion = rootView.findViewById(id);
            if (llUserQuestion == null) {
                break missingId;
            }
            // The nested bind repeats the same missing-view check inside the included tips layout,
            // naming that layout's missing child instead.
            IncludeQuestionTipsBinding binddllUserQuestion = IncludeQuestionTipsBinding.bind(llUserQuestion);

            // Throws ClassCastException if the root is not a FrameLayout, once both lookups have
            // passed.
            FrameLayout rootLayout = (FrameLayout) rootView;

            return new ItemQuestionOptinsBinding(rootLayout, binditemVideoBaseLayout,
                    binddllUserQuestion, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
