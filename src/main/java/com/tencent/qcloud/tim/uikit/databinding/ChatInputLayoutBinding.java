/*
 * Connects the chat_input_layout resource to a LinearLayout root and sixteen typed child views, so
 * callers reach the input row's widgets through final fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind can also take a tree inflated
 * elsewhere. It looks up each required id under the root and passes every match to the private
 * constructor. Any absent id makes bind throw before an instance exists, so a returned binding
 * never holds a null child view.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

/**
 * Implementing ViewBinding lets code that only knows that interface reach the top view through
 * getRoot.
 */
public final class ChatInputLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeInputBtn;

  @NonNull
  public final EditText chatMessageInput;

  @NonNull
  public final AppCompatButton chatVoiceInput;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final ImageView handleBtn;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final LinearLayoutCompat layoutFunction;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final RelativeLayout moreGroups;

  @NonNull
  public final AppCompatButton sendBtn;

  @NonNull
  public final ImageView voiceInputSwitch;

  /**
   * Private so that instances come only from bind, after it has checked that each argument is
   * non-null.
   */
  private ChatInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changeInputBtn, @NonNull EditText chatMessageInput,
      @NonNull AppCompatButton chatVoiceInput, @NonNull ImageView faceBtn,
      @NonNull ImageView handleBtn, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull LinearLayoutCompat layoutFunction, @NonNull LinearLayout layoutInput,
      @NonNull ImageView moreBtn, @NonNull RelativeLayout moreGroups,
      @NonNull AppCompatButton sendBtn, @NonNull ImageView voiceInputSwitch) {
    this.rootView = rootView;
    this.changeInputBtn = changeInputBtn;
    this.chatMessageInput = chatMessageInput;
    this.chatVoiceInput = chatVoiceInput;
    this.faceBtn = faceBtn;
    this.handleBtn = handleBtn;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.layoutFunction = layoutFunction;
    this.layoutInput = layoutInput;
    this.moreBtn = moreBtn;
    this.moreGroups = moreGroups;
    this.sendBtn = sendBtn;
    this.voiceInputSwitch = voiceInputSwitch;
  }

  /**
   * Returns the same object that bind cast to LinearLayout; callers attach this view, not one of
   * the child fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. false keeps
    // it detached here, because the attach is done by hand just below.
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so each id may sit at any depth in the
   * tree.
   */
  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups stop at the first miss. For example, if face_btn and send_btn are both absent, the
    // first three lookups succeed, id is left at R.id.face_btn, and only face_btn is reported.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      id = R.id.change_input_btn;
      ImageView changeInputBtn = rootView.findViewById(id);
      if (changeInputBtn == null) {
        break missingId;
      }

      id = R.id.chat_message_input;
      EditText chatMessageInput = rootView.findViewById(id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input;
      AppCompatButton chatVoiceInput = rootView.findViewById(id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = rootView.findViewById(id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.handle_btn;
      ImageView handleBtn = rootView.findViewById(id);
      if (handleBtn == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = rootView.findViewById(id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.layout_function;
      LinearLayoutCompat layoutFunction = rootView.findViewById(id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = rootView.findViewById(id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = rootView.findViewById(id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.send_btn;
      AppCompatButton sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = rootView.findViewById(id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; otherwise this throws
      // ClassCastException even though every id was found.
      return new ChatInputLayoutBinding((LinearLayout) rootView, changeInputBtn, chatMessageInput,
          chatVoiceInput, faceBtn, handleBtn, iv1, iv2, iv3, iv4, iv5, layoutFunction, layoutInput,
          moreBtn, moreGroups, sendBtn, voiceInputSwitch);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for a readable message, and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
