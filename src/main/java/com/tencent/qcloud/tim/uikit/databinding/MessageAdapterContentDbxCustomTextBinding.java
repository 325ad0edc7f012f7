/*
 * Binds the message_adapter_content_dbx_custom_text layout: a LinearLayout root containing four
 * TextViews and two inner LinearLayouts named left and right. inflate produces the tree, and bind
 * resolves all six children by id, so every public field refers to a view found under the root
 * returned by getRoot. Any absent child stops bind with a NullPointerException carrying that
 * child's resource name, and no binding is built.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class MessageAdapterContentDbxCustomTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDescLevel1;

  @NonNull
  public final TextView customDescLevelType1;

  @NonNull
  public final TextView customDescTitle1;

  @NonNull
  public final TextView customDescType1;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  private MessageAdapterContentDbxCustomTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDescLevel1, @NonNull TextView customDescLevelType1,
      @NonNull TextView customDescTitle1, @NonNull TextView customDescType1,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.customDescLevel1 = customDescLevel1;
    this.customDescLevelType1 = customDescLevelType1;
    this.customDescTitle1 = customDescTitle1;
    this.customDescType1 = customDescType1;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentDbxCustomTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and nothing is attached;
    // the caller places getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentDbxCustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's top element must stay a LinearLayout to match the cast in bind and the return
    // type of getRoot; any other root type makes bind throw ClassCastException.
    View root = inflater.inflate(R.layout.message_adapter_content_dbx_custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentDbxCustomTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.custom_desc_level1;
      TextView customDescLevel1 = rootView.findViewById(id);
      if (customDescLevel1 == null) {
        // The checks run in the same order as the fields, so with both custom_desc_level1 and
        // right_layout missing, only custom_desc_level1 is named in the error.
        break missingId;
      }

      id = R.id.custom_desc_level_type1;
      TextView customDescLevelType1 = rootView.findViewById(id);
      if (customDescLevelType1 == null) {
        break missingId;
      }

      id = R.id.custom_desc_title1;
      TextView customDescTitle1 = rootView.findViewById(id);
      if (customDescTitle1 == null) {
        break missingId;
      }

      id = R.id.custom_desc_type1;
      TextView customDescType1 = rootView.findViewById(id);
      if (customDescType1 == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      // Every local passed here has passed its null check, which is what allows the fields to be
      // marked NonNull.
      return new MessageAdapterContentDbxCustomTextBinding((LinearLayout) rootView,
          customDescLevel1, customDescLevelType1, customDescTitle1, customDescType1, leftLayout,
          rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
