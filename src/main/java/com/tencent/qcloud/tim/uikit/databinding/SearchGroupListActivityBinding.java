/*
 * Connects the views of the search_group_list_activity layout to typed fields, so callers can
 * reach them without their own lookups. A caller can inflate the layout through either inflate
 * method, or hand an already inflated root to bind. Both inflate paths end in bind, which finds
 * the seven required views under the root and builds the object only when all of them are present.
 * The fields are final and set once in the private constructor, so an instance keeps the same
 * views for its whole life.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public final class SearchGroupListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final TextView noneData;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchEditDelete;

  @NonNull
  public final LinearLayout searchEditLayout;

  @NonNull
  public final RelativeLayout searchTitle;

  /**
   * Private, so each instance comes from bind, which has already checked every argument against
   * null.
   */
  private SearchGroupListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationListLayout conversationList, @NonNull TextView noneData,
      @NonNull TextView searchCancel, @NonNull EditText searchEdit,
      @NonNull ImageView searchEditDelete, @NonNull LinearLayout searchEditLayout,
      @NonNull RelativeLayout searchTitle) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.noneData = noneData;
    this.searchCancel = searchCancel;
    this.searchEdit = searchEdit;
    this.searchEditDelete = searchEditDelete;
    this.searchEditLayout = searchEditLayout;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SearchGroupListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGroupListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout
    // parameters that fit that parent without adding the view yet.
    View root = inflater.inflate(R.layout.search_group_list_activity, parent, false);
    // Attaches by hand after inflation. A true flag needs a non-null parent, because addView is
    // then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupListActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth; the first match in the tree is returned.
      id = R.id.conversation_list;
      ConversationListLayout conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.noneData;
      TextView noneData = rootView.findViewById(id);
      if (noneData == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_edit_delete;
      ImageView searchEditDelete = rootView.findViewById(id);
      if (searchEditDelete == null) {
        break missingId;
      }

      id = R.id.search_edit_layout;
      LinearLayout searchEditLayout = rootView.findViewById(id);
      if (searchEditLayout == null) {
        break missingId;
      }

      id = R.id.search_title;
      RelativeLayout searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new SearchGroupListActivityBinding((LinearLayout) rootView, conversationList, noneData,
          searchCancel, searchEdit, searchEditDelete, searchEditLayout, searchTitle);
    }
    // id still holds the value set before the failed lookup, so the reported name is the absent
    // view's. If both noneData and search_edit are missing, only noneData is named, because it is
    // checked first. getResourceName gives the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
