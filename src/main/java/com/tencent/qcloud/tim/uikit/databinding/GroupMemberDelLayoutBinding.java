/*
 * Provides typed handles for the group_member_del_layout layout: a LinearLayout root with a
 * TitleBarLayout and a GridView. Both inflate paths finish in bind, which demands both ids and
 * throws a NullPointerException carrying the first missing view's resource name.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public final class GroupMemberDelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout groupMemberTitleBar;

  @NonNull
  public final GridView groupMembers;

  /**
   * Private so construction happens only in bind, after both lookups succeed.
   */
  private GroupMemberDelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout groupMemberTitleBar, @NonNull GridView groupMembers) {
    this.rootView = rootView;
    this.groupMemberTitleBar = groupMemberTitleBar;
    this.groupMembers = groupMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberDelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberDelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflater from attaching so the return value is the root for bind; attaching is
    // done by addView if requested.
    View root = inflater.inflate(R.layout.group_member_del_layout, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberDelLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: group_member_title_bar is tried first, so it is the one named
      // when both are missing.
      id = R.id.group_member_title_bar;
      TitleBarLayout groupMemberTitleBar = rootView.findViewById(id);
      if (groupMemberTitleBar == null) {
        break missingId;
      }

      id = R.id.group_members;
      GridView groupMembers = rootView.findViewById(id);
      if (groupMembers == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a LinearLayout.
      return new GroupMemberDelLayoutBinding((LinearLayout) rootView, groupMemberTitleBar,
          groupMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
