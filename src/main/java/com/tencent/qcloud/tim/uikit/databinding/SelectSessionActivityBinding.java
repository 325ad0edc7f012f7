/*
 * Connects the views of the select_session_activity layout to typed fields. inflate builds the
 * view tree and passes it to bind, which looks up six required views and keeps them in final
 * fields next to the LinearLayout root. Construction succeeds only when all six are found;
 * otherwise bind throws, naming the first absent ID. Apart from getRoot, an instance only holds
 * references and adds no behaviour.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class SelectSessionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final FrameLayout loadingroot;

  @NonNull
  public final ImageView pageTitleRightIcon;

  @NonNull
  public final TextView searchCancel;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under search_edit, and callers see
   * only TextView methods unless they cast.
   */
  @NonNull
  public final TextView searchEdit;

  @NonNull
  public final RelativeLayout searchTitle;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private SelectSessionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull FrameLayout loadingroot,
      @NonNull ImageView pageTitleRightIcon, @NonNull TextView searchCancel,
      @NonNull TextView searchEdit, @NonNull RelativeLayout searchTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingroot = loadingroot;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.searchCancel = searchCancel;
    this.searchEdit = searchEdit;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSessionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSessionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attachToRoot
    // stays false and attaching happens below.
    View root = inflater.inflate(R.layout.select_session_activity, parent, false);
    // When the flag is true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSessionActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported: if loadingroot and search_title are both
      // missing, the message names loadingroot.
      id = R.id.loadingroot;
      FrameLayout loadingroot = rootView.findViewById(id);
      if (loadingroot == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon;
      ImageView pageTitleRightIcon = rootView.findViewById(id);
      if (pageTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit;
      TextView searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_title;
      RelativeLayout searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SelectSessionActivityBinding((LinearLayout) rootView, emptyView, loadingroot,
          pageTitleRightIcon, searchCancel, searchEdit, searchTitle);
    }
    // The message ends with the resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
