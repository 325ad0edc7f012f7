/*
 * Wraps the fragment_tab_msg_new layout in a holder with a LinearLayout root and five child views:
 * a FrameLayout, a ConversationLayout, a TitleBarLayout, a RecyclerView and a TextView. inflate
 * builds the view tree without letting the inflater attach it, optionally adds it to a parent, and
 * hands it to bind. bind looks the five ids up one after another and throws a NullPointerException
 * naming the first that is absent, so every returned binding has all fields non-null.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public final class FragmentTabMsgNewBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnSwitchCompany;

  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final TitleBarLayout conversationTitle;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvSwitchCompanyDot;

  private FragmentTabMsgNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnSwitchCompany, @NonNull ConversationLayout conversationLayout,
      @NonNull TitleBarLayout conversationTitle, @NonNull RecyclerView rvFunction,
      @NonNull TextView tvSwitchCompanyDot) {
    this.rootView = rootView;
    this.btnSwitchCompany = btnSwitchCompany;
    this.conversationLayout = conversationLayout;
    this.conversationTitle = conversationTitle;
    this.rvFunction = rvFunction;
    this.tvSwitchCompanyDot = tvSwitchCompanyDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMsgNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMsgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the new root, not parent, so bind searches the right
    // view; parent, if non-null, still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_tab_msg_new, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMsgNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Trace: if only rv_function is missing, the first three lookups pass, the fourth breaks out
      // with id equal to R.id.rv_function, and tv_switch_company_dot is never checked.
      id = R.id.btn_switch_company;
      FrameLayout btnSwitchCompany = rootView.findViewById(id);
      if (btnSwitchCompany == null) {
        break missingId;
      }

      id = R.id.conversation_layout;
      ConversationLayout conversationLayout = rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TitleBarLayout conversationTitle = rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView rvFunction = rootView.findViewById(id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.tv_switch_company_dot;
      TextView tvSwitchCompanyDot = rootView.findViewById(id);
      if (tvSwitchCompanyDot == null) {
        break missingId;
      }

      // Casting fails with ClassCastException for any root that is not a LinearLayout.
      return new FragmentTabMsgNewBinding((LinearLayout) rootView, btnSwitchCompany,
          conversationLayout, conversationTitle, rvFunction, tvSwitchCompanyDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
