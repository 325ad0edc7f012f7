/*
 * Connects the eleven views of the title_bar_layout layout to typed fields under a FrameLayout
 * root: a title text, its layout, left and right groups, icons and texts, and an extra right
 * layout. inflate creates the view tree and hands it to bind, which looks up every view in a fixed
 * order. The object is built only when all eleven are found, and its final fields never change
 * afterwards. If any view is absent, bind throws a NullPointerException naming the first one that
 * was not found.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout pageTitleLayout;

  @NonNull
  public final LinearLayout pageTitleLeftGroup;

  @NonNull
  public final ImageView pageTitleLeftIcon;

  @NonNull
  public final TextView pageTitleLeftText;

  @NonNull
  public final LinearLayout pageTitleRightGroup;

  /**
   * A second right-hand group, held alongside pageTitleRightGroup; bind requires both, so a layout
   * lacking either cannot be bound.
   */
  @NonNull
  public final LinearLayout pageTitleRightGroup2;

  @NonNull
  public final ImageView pageTitleRightIcon;

  /**
   * Second right-hand icon; like pageTitleRightGroup2, it must be present for bind to succeed.
   */
  @NonNull
  public final ImageView pageTitleRightIcon2;

  @NonNull
  public final TextView pageTitleRightText;

  @NonNull
  public final LinearLayout rightLayout1;

  /**
   * Private, so instances come only from bind after all eleven lookups return non-null.
   */
  private TitleBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView pageTitle,
      @NonNull LinearLayout pageTitleLayout, @NonNull LinearLayout pageTitleLeftGroup,
      @NonNull ImageView pageTitleLeftIcon, @NonNull TextView pageTitleLeftText,
      @NonNull LinearLayout pageTitleRightGroup, @NonNull LinearLayout pageTitleRightGroup2,
      @NonNull ImageView pageTitleRightIcon, @NonNull ImageView pageTitleRightIcon2,
      @NonNull TextView pageTitleRightText, @NonNull LinearLayout rightLayout1) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.pageTitleLayout = pageTitleLayout;
    this.pageTitleLeftGroup = pageTitleLeftGroup;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.pageTitleLeftText = pageTitleLeftText;
    this.pageTitleRightGroup = pageTitleRightGroup;
    this.pageTitleRightGroup2 = pageTitleRightGroup2;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.pageTitleRightIcon2 = pageTitleRightIcon2;
    this.pageTitleRightText = pageTitleRightText;
    this.rightLayout1 = rightLayout1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only lets the inflater build
    // fitting layout parameters.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    // Attaching happens here by hand, and it requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // findViewById searches the root and all descendants, so nested groups do not need to be
      // walked separately.
      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.page_title_layout;
      LinearLayout pageTitleLayout = rootView.findViewById(id);
      if (pageTitleLayout == null) {
        break missingId;
      }

      id = R.id.page_title_left_group;
      LinearLayout pageTitleLeftGroup = rootView.findViewById(id);
      if (pageTitleLeftGroup == null) {
        break missingId;
      }

      id = R.id.page_title_left_icon;
      ImageView pageTitleLeftIcon = rootView.findViewById(id);
      if (pageTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.page_title_left_text;
      TextView pageTitleLeftText = rootView.findViewById(id);
      if (pageTitleLeftText == null) {
        break missingId;
      }

      id = R.id.page_title_right_group;
      LinearLayout pageTitleRightGroup = rootView.findViewById(id);
      if (pageTitleRightGroup == null) {
        break missingId;
      }

      // page_title_right_group is checked before page_title_right_group2, so if both are missing
      // the message names the first.
      id = R.id.page_title_right_group2;
      LinearLayout pageTitleRightGroup2 = rootView.findViewById(id);
      if (pageTitleRightGroup2 == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon;
      ImageView pageTitleRightIcon = rootView.findViewById(id);
      if (pageTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon2;
      ImageView pageTitleRightIcon2 = rootView.findViewById(id);
      if (pageTitleRightIcon2 == null) {
        break missingId;
      }

      id = R.id.page_title_right_text;
      TextView pageTitleRightText = rootView.findViewById(id);
      if (pageTitleRightText == null) {
        break missingId;
      }

      id = R.id.right_layout1;
      LinearLayout rightLayout1 = rootView.findViewById(id);
      if (rightLayout1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a layout with any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new TitleBarLayoutBinding((FrameLayout) rootView, pageTitle, pageTitleLayout,
          pageTitleLeftGroup, pageTitleLeftIcon, pageTitleLeftText, pageTitleRightGroup,
          pageTitleRightGroup2, pageTitleRightIcon, pageTitleRightIcon2, pageTitleRightText,
          rightLayout1);
    }
    // id still holds the ID of the lookup that returned null, so the message names that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
