/*
 * Binds the group_member_list_activity layout, exposing a LinearLayout root, a TitleBarLayout and
 * a ListView. inflate creates the views and bind resolves them; bind succeeds only when both ids
 * are found and otherwise throws a NullPointerException naming the missing one.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public final class GroupMemberListActivityBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; stored as the LinearLayout cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout blackListTitlebar;

  @NonNull
  public final ListView listView;

  private GroupMemberListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout blackListTitlebar, @NonNull ListView listView) {
    this.rootView = rootView;
    this.blackListTitlebar = blackListTitlebar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root rather than parent, which is
    // the view bind must search.
    View root = inflater.inflate(R.layout.group_member_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.black_list_titlebar;
      TitleBarLayout blackListTitlebar = rootView.findViewById(id);
      if (blackListTitlebar == null) {
        break missingId;
      }

      // Reached only after black_list_titlebar was found; a missing listView sets the reported id
      // to R.id.listView.
      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new GroupMemberListActivityBinding((LinearLayout) rootView, blackListTitlebar,
          listView);
    }
    // Converts the int id to its package:type/entry name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
