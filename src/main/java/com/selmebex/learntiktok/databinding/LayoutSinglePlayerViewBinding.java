/*
 * Binds the layout_single_player_view layout, holding just its FrameLayout root and a
 * ContentLoadingProgressBar. inflate creates the tree and passes it to bind. bind throws a
 * NullPointerException naming video_progress if that view is absent; otherwise it casts the root
 * and builds the binding.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class LayoutSinglePlayerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentLoadingProgressBar videoProgress;

    private LayoutSinglePlayerViewBinding(@NonNull FrameLayout rootView,
                                          @NonNull ContentLoadingProgressBar videoProgress) {
        this.rootView = rootView;
        this.videoProgress = videoProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSinglePlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSinglePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent supplies layout params only. addView attaches it when asked, and fails with a
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.layout_single_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSinglePlayerViewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // With a single lookup, the break can only leave id set to video_progress.
        missingId: {
            id = R.id.video_progress;
            ContentLoadingProgressBar videoProgress = rootView.findViewById(id);
            if (videoProgress == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new LayoutSinglePlayerViewBinding((FrameLayout) rootView, videoProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
