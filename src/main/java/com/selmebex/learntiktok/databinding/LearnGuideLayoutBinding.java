/*
 * Binds the learn_guide_layout layout: two LinearLayouts and two ImageViews under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which looks each id up in order
 * and throws a NullPointerException naming the first one missing. Otherwise it casts the root to
 * ConstraintLayout and returns the binding.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class LearnGuideLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot and the only reference to the root, since there is no separate public
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout guide1;

    @NonNull
    public final LinearLayout guide2;

    @NonNull
    public final ImageView ivArrow1;

    @NonNull
    public final ImageView ivArrow2;

    private LearnGuideLayoutBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull LinearLayout guide1, @NonNull LinearLayout guide2,
                                    @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2) {
        this.rootView = rootView;
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.ivArrow1 = ivArrow1;
        this.ivArrow2 = ivArrow2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LearnGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearnGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent supplies layout params without attaching. attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.learn_guide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LearnGuideLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // The order guide_1, guide_2, iv_arrow_1, iv_arrow_2 decides which id is named when more
        // than one is absent.
        missingId: {
            id = R.id.guide_1;
            LinearLayout guide1 = rootView.findViewById(id);
            if (guide1 == null) {
                break missingId;
            }

            id = R.id.guide_2;
            LinearLayout guide2 = rootView.findViewById(id);
            if (guide2 == null) {
                break missingId;
            }

            id = R.id.iv_arrow_1;
            ImageView ivArrow1 = rootView.findViewById(id);
            if (ivArrow1 == null) {
                break missingId;
            }

            id = R.id.iv_arrow_2;
            ImageView ivArrow2 = rootView.findViewById(id);
            if (ivArrow2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, and only after all
            // four lookups succeed.
            return new LearnGuideLayoutBinding((ConstraintLayout) rootView, guide1, guide2, ivArrow1,
                    ivArrow2);
        }
        // getResourceName turns the id left by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
