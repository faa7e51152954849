/*
 * Binds the dialog_create_complete layout: a content FrameLayout, a share button, a LinearLayout,
 * and a pin-code container holding the pin-code text and its hint. Callers get an instance from
 * inflate, which inflates and then calls bind, or from bind on an existing tree. bind checks the
 * six ids in order and throws on the first one absent, so every field of a returned binding refers
 * to a view from the same inflated tree.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/dialog_create_complete.xml: the views its callers look up.
 */
public final class DialogCreateCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FrameLayout pinCodeContainer;

  @NonNull
  public final TextView pinCodeText;

  @NonNull
  public final TextView pinCodeHintText;

  private DialogCreateCompleteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull TextView shareButton, @NonNull LinearLayout llRoot, @NonNull FrameLayout pinCodeContainer, @NonNull TextView pinCodeText, @NonNull TextView pinCodeHintText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shareButton = shareButton;
    this.llRoot = llRoot;
    this.pinCodeContainer = pinCodeContainer;
    this.pinCodeText = pinCodeText;
    this.pinCodeHintText = pinCodeHintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes resolve against
    // parent while still returning the root itself; addView then runs only if the caller asked for
    // it.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_create_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateCompleteBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the throw, with
    // id still set to the failing view. If pin_code_container is absent, content_layout,
    // share_button and ll_root are found, the fourth check breaks, and the error names
    // pin_code_container.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.pin_code_container;
      FrameLayout pinCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.pin_code_text;
      TextView pinCodeText = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.pin_code_hint_text;
      TextView pinCodeHintText = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeHintText == null) {
        break missingId;
      }

      return new DialogCreateCompleteBinding((FrameLayout) rootView, contentLayout, shareButton, llRoot, pinCodeContainer, pinCodeText, pinCodeHintText);
    }
    // Reached only through a break, so id is always one of the six ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
