/*
 * Binds the item_video_base_layout layout: two ImageViews and a FrameLayout found by id under a
 * FrameLayout root. The question-item bindings call bind on their included item_video_base_layout
 * view, so a missing child here makes their bind fail too. inflate builds the tree and defers to
 * bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class ItemVideoBaseLayoutBinding implements ViewBinding {
    /**
     * The only holder of the root here: there is no second public rootView field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgThumb;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final FrameLayout playerView;

    private ItemVideoBaseLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgThumb,
                                       @NonNull ImageView ivPlayIcon,
                                       @NonNull FrameLayout playerView) {
        this.rootView = rootView;
        this.imgThumb = imgThumb;
        this.ivPlayIcon = ivPlayIcon;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent lends layout params without attaching. addView with attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_video_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoBaseLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // img_thumb, iv_play_icon and player_view are checked in that order, and the first missing
        // one is named in the exception.
        missingId: {
            id = R.id.img_thumb;
            ImageView imgThumb = rootView.findViewById(id);
            if (imgThumb == null) {
                break missingId;
            }

            id = R.id.iv_play_icon;
            ImageView ivPlayIcon = rootView.findViewById(id);
            if (ivPlayIcon == null) {
                break missingId;
            }

            id = R.id.player_view;
            FrameLayout playerView = rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in, such as an included view
            // handed over by another binding, is not a FrameLayout.
            return new ItemVideoBaseLayoutBinding((FrameLayout) rootView, imgThumb, ivPlayIcon,
                    playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
