/*
 * Binds the chat_inputmore_layout resource, giving typed access to a ViewPager and an indicator
 * LinearLayout under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * checks both ids and throws if either is absent, so a returned binding never holds a null child
 * view.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tim.uikit.R;

public final class ChatInputmoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout businessHeaderBannerLlIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ChatInputmoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout businessHeaderBannerLlIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.businessHeaderBannerLlIndicator = businessHeaderBannerLlIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputmoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputmoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the attach, if asked for, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.chat_inputmore_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputmoreLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The indicator is looked up first, so if both views are missing, only
      // business_header_banner_ll_indicator is named in the exception.
      id = R.id.business_header_banner_ll_indicator;
      LinearLayout businessHeaderBannerLlIndicator = rootView.findViewById(id);
      if (businessHeaderBannerLlIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This throws ClassCastException if the root view is not a LinearLayout.
      return new ChatInputmoreLayoutBinding((LinearLayout) rootView,
          businessHeaderBannerLlIndicator, viewPager);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
