/*
 * Binds the contact_new_friend_activity layout, a LinearLayout root, to three typed fields: an
 * empty-state text view, a list and a title bar. The inflate overloads inflate the layout and hand
 * the root to bind, which looks the views up in a fixed order and throws on the first one that is
 * absent, so no field of a returned binding is null.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public final class ContactNewFriendActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView newFriendList;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  private ContactNewFriendActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull ListView newFriendList,
      @NonNull TitleBarLayout newFriendTitlebar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.newFriendList = newFriendList;
    this.newFriendTitlebar = newFriendTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNewFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNewFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_new_friend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNewFriendActivityBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the error path after the block can name the view that
    // failed; for example, if new_friend_list is absent, the exception message carries that
    // resource's name.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.new_friend_list;
      ListView newFriendList = (ListView) rootView.findViewById(id);
      if (newFriendList == null) {
        break missingId;
      }

      id = R.id.new_friend_titlebar;
      TitleBarLayout newFriendTitlebar = (TitleBarLayout) rootView.findViewById(id);
      if (newFriendTitlebar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ContactNewFriendActivityBinding((LinearLayout) rootView, emptyText, newFriendList,
          newFriendTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
