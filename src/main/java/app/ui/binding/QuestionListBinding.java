/*
 * Binds a question list view tree, rooted at a ConstraintLayout, to typed fields: an ask button
 * with its icon, a RecyclerView and three TextViews. Only bind is offered, so the root must
 * already be inflated before it is passed in. bind looks up six child ids in field order. It
 * either returns the binding or throws a NullPointerException that names the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnAskQuestion;

  @NonNull
  public final ImageView ivAskQuestion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNoSolve;

  @NonNull
  public final TextView tvQuestionAnswer;

  public QuestionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnAskQuestion, @NonNull ImageView ivAskQuestion,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAll, @NonNull TextView tvNoSolve,
      @NonNull TextView tvQuestionAnswer) {
    this.rootView = rootView;
    this.btnAskQuestion = btnAskQuestion;
    this.ivAskQuestion = ivAskQuestion;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvNoSolve = tvNoSolve;
    this.tvQuestionAnswer = tvQuestionAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root; the cast in the return fails with ClassCastException for any
   * other class, even after every child is found.
   */
  @NonNull
  public static QuestionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.btn_ask_question;
      // The result is cast to RelativeLayout at this assignment, so btn_ask_question must be that
      // class or a ClassCastException replaces the missing-id error.
      RelativeLayout btnAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnAskQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_ask_question;
      ImageView ivAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivAskQuestion == null) {
        break missingId;
      }

      // This lookup uses ViewIds.recycler_view, so the list in this tree must carry that name.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = ViewIds.tv_no_solve;
      TextView tvNoSolve = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSolve == null) {
        break missingId;
      }

      id = ViewIds.tv_question_answer;
      TextView tvQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAnswer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the three TextViews must be passed in the
      // constructor's order, since the compiler cannot tell them apart.
      return new QuestionListBinding((ConstraintLayout) rootView, btnAskQuestion, ivAskQuestion,
          recyclerView, tvAll, tvNoSolve, tvQuestionAnswer);
    }
    // id still holds the value that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
