/*
 * Binds a support-questions section whose FrameLayout root must contain one FrameLayout,
 * questionContainer. inflate builds layout_home_support_questions and calls bind, which returns a
 * binding only when that child exists beneath the root. Otherwise bind throws a
 * NullPointerException that names the question_container id.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_home_support_questions.xml: the views its callers look up.
 */
public final class LayoutHomeSupportQuestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout questionContainer;

  private LayoutHomeSupportQuestionsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout questionContainer) {
    this.rootView = rootView;
    this.questionContainer = questionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSupportQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSupportQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_home_support_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSupportQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has only one exit, so id is always question_container
    // when the throw below runs.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.question_container;
      FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout; any other root type throws ClassCastException here,
      // after the child check has passed.
      return new LayoutHomeSupportQuestionsBinding((FrameLayout) rootView, questionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
