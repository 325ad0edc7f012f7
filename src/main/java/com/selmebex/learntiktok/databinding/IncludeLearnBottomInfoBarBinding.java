/*
 * Gives typed access to the include_learn_bottom_info_bar layout, a LinearLayout root holding four
 * StrokeTextView fields. Inflation goes through inflate into bind, which checks tv_content,
 * tv_result, tv_tag and tv_title in that order. It stops at the first one that is missing and
 * throws a NullPointerException naming it, so a binding exists only when all four were found.
 */
package com.selmebex.learntiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmebex.learntiktok.R;
import com.selmebex.learntiktok.view.StrokeTextView;

public final class IncludeLearnBottomInfoBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final StrokeTextView tvContent;
  
  @NonNull
  public final StrokeTextView tvResult;
  
  @NonNull
  public final StrokeTextView tvTag;
  
  @NonNull
  public final StrokeTextView tvTitle;
  
  private IncludeLearnBottomInfoBarBinding(@NonNull LinearLayout rootView,
      @NonNull StrokeTextView tvContent, @NonNull StrokeTextView tvResult,
      @NonNull StrokeTextView tvTag, @NonNull StrokeTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvResult = tvResult;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLearnBottomInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLearnBottomInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the layout root comes back; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.include_learn_bottom_info_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLearnBottomInfoBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break carries out the id of the first missing
    // view, for example tv_result when tv_content exists but tv_result does not.
    missingId: {
      id = R.id.tv_content;
      StrokeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_result;
      StrokeTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      StrokeTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StrokeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new IncludeLearnBottomInfoBarBinding((LinearLayout) rootView, tvContent, tvResult,
          tvTag, tvTitle);
    }
    // The numeric id is resolved to its resource name to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
