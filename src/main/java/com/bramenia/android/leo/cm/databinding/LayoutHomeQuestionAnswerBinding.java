/*
 * Binds a home question-and-answer section: TextViews tvAll and tvNoSolve, a RecyclerView, and
 * btnAskQuestion, which is a TextView. inflate creates layout_home_question_answer and hands its
 * root to bind. bind checks all four ids beneath the root and either returns a complete binding or
 * throws naming the first absent one. The binding keeps no state beyond these final references, so
 * binding one tree twice gives two instances that point at the same views.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_home_question_answer.xml: the views its callers look up.
 */
public final class LayoutHomeQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoSolve;

  @NonNull
  public final TextView btnAskQuestion;

  private LayoutHomeQuestionAnswerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAll, @NonNull RecyclerView recyclerView, @NonNull TextView tvNoSolve, @NonNull TextView btnAskQuestion) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.recyclerView = recyclerView;
    this.tvNoSolve = tvNoSolve;
    this.btnAskQuestion = btnAskQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and then calling addView means the root is added exactly
   * once when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static LayoutHomeQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_home_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The order decides only which id is reported on failure: tv_all, recycler_view, tv_no_solve,
    // then btn_ask_question.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_no_solve;
      TextView tvNoSolve = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSolve == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_ask_question;
      TextView btnAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnAskQuestion == null) {
        break missingId;
      }

      return new LayoutHomeQuestionAnswerBinding((FrameLayout) rootView, tvAll, recyclerView, tvNoSolve, btnAskQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
