/*
 * Binds the layout_player_view layout: a ContentLoadingProgressBar and a TextureView under a
 * FrameLayout root. inflate builds the tree and hands it to bind. bind resolves both ids in order
 * and either returns the binding or throws a NullPointerException naming the id that was missing.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class LayoutPlayerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ContentLoadingProgressBar videoProgress;

    /**
     * Typed as TextureView, so bind casts findViewById's generic result on assignment, and a view
     * of another type under this id throws ClassCastException.
     */
    @NonNull
    public final TextureView videoTextureview;

    private LayoutPlayerViewBinding(@NonNull FrameLayout rootView,
                                    @NonNull ContentLoadingProgressBar videoProgress,
                                    @NonNull TextureView videoTextureview) {
        this.rootView = rootView;
        this.videoProgress = videoProgress;
        this.videoTextureview = videoTextureview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout params. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlayerViewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // video_progress is checked before video_textureview, so when both are absent the message
        // names video_progress.
        missingId: {
            id = R.id.video_progress;
            ContentLoadingProgressBar videoProgress = rootView.findViewById(id);
            if (videoProgress == null) {
                break missingId;
            }

            id = R.id.video_textureview;
            TextureView videoTextureview = rootView.findViewById(id);
            if (videoTextureview == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new LayoutPlayerViewBinding((FrameLayout) rootView, videoProgress,
                    videoTextureview);
        }
        // getResourceName converts the failing numeric id into its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
