/*
 * Keeps typed references to the label-creation dialog's root FrameLayout, its label input, confirm
 * button and text-count view. bind checks that each child exists before building the holder, and
 * both inflate overloads pass their newly inflated root straight to it.
 */
package com.vallenix.android.leo.imgsearch.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/imgsearch_dialog_query_create_label.xml: the views its callers look up.
 */
public final class ImgsearchDialogQueryCreateLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etLabel;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView textCountText;

  /**
   * Private so that no instance can hold a null view; bind supplies all four.
   */
  private ImgsearchDialogQueryCreateLabelBinding(@NonNull FrameLayout rootView, @NonNull EditText etLabel, @NonNull TextView confirmButton, @NonNull TextView textCountText) {
    this.rootView = rootView;
    this.etLabel = etLabel;
    this.confirmButton = confirmButton;
    this.textCountText = textCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchDialogQueryCreateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchDialogQueryCreateLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate with attachToRoot true would return parent instead of this root, so attaching is
    // left to the addView call below.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_dialog_query_create_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchDialogQueryCreateLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the search so that a failed search leaves it pointing at the absent
      // view.
      id = com.bramenia.android.leo.cm.R.id.et_label;
      EditText etLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLabel == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.text_count_text;
      TextView textCountText = ViewBindings.findChildViewById(rootView, id);
      if (textCountText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ImgsearchDialogQueryCreateLabelBinding((FrameLayout) rootView, etLabel, confirmButton, textCountText);
    }
    // getResourceName maps the int id back to its name, for example package:id/text_count_text, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
