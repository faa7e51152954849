/*
 * Keeps typed references to the feedback dialog's root FrameLayout, its upload button, close icon
 * and feedback container. inflate builds the view tree and hands it to bind, which resolves the
 * three children in order and fails fast on the first one absent.
 */
package com.vallenix.android.leo.imgsearch.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/dialog_feedback_success.xml: the views its callers look up.
 */
public final class DialogFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout feedbackContainer;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private DialogFeedbackSuccessBinding(@NonNull FrameLayout rootView, @NonNull TextView btnUpload, @NonNull ImageView ivClose, @NonNull FrameLayout feedbackContainer) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.ivClose = ivClose;
    this.feedbackContainer = feedbackContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching: inflate would otherwise return parent, and
    // bind would then look in the wrong tree and cast the parent to FrameLayout.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: any failed lookup breaks out with id still set to
    // that view's id.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.btn_upload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.feedback_container;
      FrameLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      return new DialogFeedbackSuccessBinding((FrameLayout) rootView, btnUpload, ivClose, feedbackContainer);
    }
    // Example: a layout lacking iv_close breaks at the second check, so the message names iv_close
    // and feedback_container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
