/*
 * Binds the dialog_exercise_pause layout: a VerticalExerciseProgressView, a hint TextView, a
 * CmShadowTextView continue button and a TextView cancel button, all under a FrameLayout root.
 * Both inflate overloads end in bind, which resolves the four ids in a fixed order and builds the
 * binding only if every one is found. A failed lookup ends in a NullPointerException naming the
 * view, so callers never see a partially filled binding.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseProgressView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

/**
 * View binding for layout/dialog_exercise_pause.xml: the views its callers look up.
 */
public final class DialogExercisePauseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalExerciseProgressView progressView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CmShadowTextView continueButton;

  @NonNull
  public final TextView cancelButton;

  private DialogExercisePauseBinding(@NonNull FrameLayout rootView, @NonNull VerticalExerciseProgressView progressView, @NonNull TextView hintText, @NonNull CmShadowTextView continueButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.hintText = hintText;
    this.continueButton = continueButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExercisePauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExercisePauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; the separate
    // addView runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_exercise_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExercisePauseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for all four failed checks, leaving id set to the
    // id being searched. If continue_button is missing, progress_view and hint_text are found,
    // cancel_button is never searched, and the message names continue_button.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.progress_view;
      VerticalExerciseProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.continue_button;
      CmShadowTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new DialogExercisePauseBinding((FrameLayout) rootView, progressView, hintText, continueButton, cancelButton);
    }
    // The resource name is used instead of the int so the exception message points to the id in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
