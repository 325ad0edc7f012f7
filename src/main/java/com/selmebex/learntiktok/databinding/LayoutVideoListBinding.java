/*
 * Binds the layout_video_list layout into an existing parent rather than a fresh root. inflate
 * adds the layout's views into the given ViewGroup and then binds that parent, so getRoot returns
 * the caller's container. bind finds a LinearLayout and a RecyclerViewEmptySupport by id, and
 * throws a NullPointerException naming the first one missing.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;
import com.selmebex.learntiktok.video.videolist.RecyclerViewEmptySupport;

import java.util.Objects;

public final class LayoutVideoListBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is whatever view bind was given; when reached through
     * inflate, that is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llEmptyView;

    @NonNull
    public final RecyclerViewEmptySupport recycler;

    private LayoutVideoListBinding(@NonNull View rootView, @NonNull LinearLayout llEmptyView,
                                   @NonNull RecyclerViewEmptySupport recycler) {
        this.rootView = rootView;
        this.llEmptyView = llEmptyView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // Fails fast with the message "parent", because the layout must be added into a container
        // and a null parent is never accepted.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so no addView follows.
        inflater.inflate(R.layout.layout_video_list, parent);
        // Binding the parent works because the ids are searched among its children, which now
        // include the inflated views.
        return bind(parent);
    }

    @NonNull
    public static LayoutVideoListBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ll_empty_view;
            LinearLayout llEmptyView = rootView.findViewById(id);
            if (llEmptyView == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerViewEmptySupport recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // No cast is applied, so any View root is accepted.
            return new LayoutVideoListBinding(rootView, llEmptyView, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
