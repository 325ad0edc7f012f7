/*
 * Binds the message_adapter_content_noraml_founction layout, a ConstraintLayout root over a
 * LinearLayout, a plain View and four TextViews, to typed public fields. Both inflate overloads
 * create the tree and pass it to bind. bind looks up content, line, sub_title, text1, time and
 * title in that order, returning a binding only when all six are present and otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class MessageAdapterContentNoramlFounctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View line;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private MessageAdapterContentNoramlFounctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull View line, @NonNull TextView subTitle,
      @NonNull TextView text1, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.line = line;
    this.subTitle = subTitle;
    this.text1 = text1;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentNoramlFounctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, so the root is returned detached, with no
    // layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentNoramlFounctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns this layout's root rather than
    // parent; attaching is then done separately when attachToParent is true.
    View root = inflater.inflate(R.layout.message_adapter_content_noraml_founction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentNoramlFounctionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so this id may sit on any view type; the check fails only when
      // no view has the id.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MessageAdapterContentNoramlFounctionBinding((ConstraintLayout) rootView, content,
          line, subTitle, text1, time, title);
    }
    // The id left by the failed check is turned back into its package:type/entry resource name, so
    // the message names the view, for instance ending in id/time when only time is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
