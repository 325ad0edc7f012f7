/*
 * Gives typed access to the fragment_learn_main layout: a close button, a header, a progress bar,
 * two text views and the video play view. The one-argument inflate delegates to the three-argument
 * one, which inflates, optionally attaches to parent and passes the root to bind. bind looks up
 * each required id in a fixed order and either returns a binding with every field set or throws,
 * so callers can use the fields without null checks.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;
import com.selmebex.learntiktok.video.AlivcVideoPlayView;

public final class FragmentLearnMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  
  @NonNull
  public final AppCompatImageButton btnClose;
  
  @NonNull
  public final ConstraintLayout headerLayout;
  
  @NonNull
  public final ProgressBar questionProgress;
  
  @NonNull
  public final TextView tv1;
  
  @NonNull
  public final TextView tv2;
  
  @NonNull
  public final AlivcVideoPlayView videoPlay;
  
  private FragmentLearnMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull ConstraintLayout headerLayout,
      @NonNull ProgressBar questionProgress, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull AlivcVideoPlayView videoPlay) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.headerLayout = headerLayout;
    this.questionProgress = questionProgress;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent; attaching is done
    // by hand below, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_learn_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view;
    // for example, if btn_close is found but header_layout is not, the message names header_layout
    // and the later ids are never checked.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.question_progress;
      ProgressBar questionProgress = rootView.findViewById(id);
      if (questionProgress == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.video_play;
      AlivcVideoPlayView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root has another type fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentLearnMainBinding((FrameLayout) rootView, btnClose, headerLayout,
          questionProgress, tv1, tv2, videoPlay);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
