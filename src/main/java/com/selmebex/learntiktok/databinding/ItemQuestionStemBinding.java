/*
 * Binds the item_question_stem layout, whose only looked-up child is the included base video
 * layout, wrapped in its own binding. inflate creates the tree and calls bind. bind throws a
 * NullPointerException naming item_video_base_layout if that view is absent, and casts the root to
 * FrameLayout. getRoot and the public rootView field share that one FrameLayout.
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

public final class ItemQuestionStemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final ItemVideoBaseLayoutBinding itemVideoBaseLayout;

    /**
     * Refers to the same FrameLayout as the private field that getRoot returns.
     */
    @NonNull
    public final FrameLayout rootView;

    private ItemQuestionStemBinding(@NonNull FrameLayout rootView_,
                                    @NonNull ItemVideoBaseLayoutBinding itemVideoBaseLayout,
                                    @NonNull FrameLayout rootView) {
        this.rootView_ = rootView_;
        this.itemVideoBaseLayout = itemVideoBaseLayout;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemQuestionStemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionStemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView throws a NullPointerException.
        // With false, the root is returned detached.
        View root = inflater.inflate(R.layout.item_question_stem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionStemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.item_video_base_layout;
            View itemVideoBaseLayout = rootView.findViewById(id);
            if (itemVideoBaseLayout == null) {
                break missingId;
            }
            // Any missing child inside the included layout surfaces here as that binding's own
            // exception, naming the child's id.
            ItemVideoBaseLayoutBinding binditemVideoBaseLayout = ItemVideoBaseLayoutBinding.bind(itemVideoBaseLayout);

            // Throws ClassCastException if the root is not a FrameLayout.
            FrameLayout rootLayout = (FrameLayout) rootView;

            return new ItemQuestionStemBinding(rootLayout, binditemVideoBaseLayout,
                    rootLayout);
        }
        // Only one id is ever set before the break, so the message always names
        // item_video_base_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
