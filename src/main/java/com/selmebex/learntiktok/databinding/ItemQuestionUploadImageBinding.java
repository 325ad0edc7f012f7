/*
 * Binds the item_question_upload_image layout. It holds the included base video layout wrapped in
 * its own binding, plus a LinearLayout, a RecyclerView and a TextView looked up directly. Here
 * ll_user_question is stored as a plain LinearLayout, not wrapped in a binding. The inflate
 * overloads build the tree and call bind, which checks ids in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise it returns a binding whose getRoot
 * and public rootView both hold the root FrameLayout.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;

public final class ItemQuestionUploadImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final ItemVideoBaseLayoutBinding itemVideoBaseLayout;

    @NonNull
    public final LinearLayout llUserQuestion;

    /**
     * Same object as the private root field.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvPhotoVideo;

    @NonNull
    public final TextView tvDesc;

    private ItemQuestionUploadImageBinding(@NonNull FrameLayout rootView_,
                                           @NonNull ItemVideoBaseLayoutBinding itemVideoBaseLayout,
                                           @NonNull LinearLayout llUserQuestion,
                                           @NonNull FrameLayout rootView,
                                           @NonNull RecyclerView rvPhotoVideo,
                                           @NonNull TextView tvDesc) {
        this.rootView_ = rootView_;
        this.itemVideoBaseLayout = itemVideoBaseLayout;
        this.llUserQuestion = llUserQuestion;
        this.rootView = rootView;
        this.rvPhotoVideo = rvPhotoVideo;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemQuestionUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionUploadImageBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens in addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_question_upload_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionUploadImageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // The lookup order is item_video_base_layout, ll_user_question, rv_photo_video, tv_desc,
        // and the first null decides the reported id.
        missingId: {
            id = R.id.item_video_base_layout;
            View itemVideoBaseLayout = rootView.findViewById(id);
            if (itemVideoBaseLayout == null) {
                break missingId;
            }
            ItemVideoBaseLayoutBinding binditemVideoBaseLayout = ItemVideoBaseLayoutBinding.bind(itemVideoBaseLayout);

            id = R.id.ll_user_question;
            // findViewById's generic result is cast to LinearLayout on assignment. A view of
            // another type under this id therefore throws ClassCastException rather than the
            // missing-view error.
            LinearLayout llUserQuestion = rootView.findViewById(id);
            if (llUserQuestion == null) {
                break missingId;
            }

            // The cast runs before the last two lookups, so a non-FrameLayout root throws
            // ClassCastException even when rv_photo_video or tv_desc is also missing.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.rv_photo_video;
            RecyclerView rvPhotoVideo = rootView.findViewById(id);
            if (rvPhotoVideo == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // rootLayout fills both the private root argument and the public rootView argument.
            return new ItemQuestionUploadImageBinding(rootLayout, binditemVideoBaseLayout,
                    llUserQuestion, rootLayout, rvPhotoVideo, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
