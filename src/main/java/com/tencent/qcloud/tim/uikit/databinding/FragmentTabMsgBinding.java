/*
 * Wraps the fragment_tab_msg layout, exposing its LinearLayout root plus a TitleBarLayout, a
 * MagicIndicator and a CustomViewPager as final fields. Creation goes inflate then bind, or bind
 * alone for views that already exist. bind fills the fields only when all three ids resolve and
 * otherwise throws, so no field is ever null.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dbx.view.CustomViewPager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTabMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout conversationTitle;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private; bind is the one caller, and it only gets here after each lookup returned non-null.
   */
  private FragmentTabMsgBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout conversationTitle, @NonNull MagicIndicator magicIndicator,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.conversationTitle = conversationTitle;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate; the root comes back detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_msg, parent, false);
    // With attachToParent true and parent null, parent.addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked order is conversation_title, magic_indicator, view_pager; the reported id is the
    // earliest one missing.
    missingId: {
      id = R.id.conversation_title;
      TitleBarLayout conversationTitle = rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // ClassCastException results if bind gets a root that is not a LinearLayout.
      return new FragmentTabMsgBinding((LinearLayout) rootView, conversationTitle, magicIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
