/*
 * Binds the dialog_knowledge_usage_exercise_guide layout, whose only looked-up child is a confirm
 * TextView under a FrameLayout root. inflate inflates and delegates to bind, which either finds
 * confirm_button and returns the binding or throws a NullPointerException naming it.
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

/**
 * View binding for layout/dialog_knowledge_usage_exercise_guide.xml: the views its callers look up.
 */
public final class DialogKnowledgeUsageExerciseGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmButton;

  private DialogKnowledgeUsageExerciseGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKnowledgeUsageExerciseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKnowledgeUsageExerciseGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_knowledge_usage_exercise_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKnowledgeUsageExerciseGuideBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the label has a single break, but it keeps the same shape: the break skips
    // the return and falls through to the throw while id still holds confirm_button. Casting the
    // root to FrameLayout assumes that is the layout's top element.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogKnowledgeUsageExerciseGuideBinding((FrameLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
