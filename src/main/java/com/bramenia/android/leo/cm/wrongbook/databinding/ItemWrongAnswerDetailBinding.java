/*
 * Binds the wrong answer detail item layout, whose FrameLayout root must hold a NewFormulaView
 * with id formula_view. Both inflate forms funnel into bind, and bind is the only path to the
 * private constructor, so every instance has found that view.
 */
package com.bramenia.android.leo.cm.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.leo.commonview.view.NewFormulaView;

/**
 * View binding for layout/item_wrong_answer_detail.xml: the views its callers look up.
 */
public final class ItemWrongAnswerDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewFormulaView formulaView;

  private ItemWrongAnswerDetailBinding(@NonNull FrameLayout rootView, @NonNull NewFormulaView formulaView) {
    this.rootView = rootView;
    this.formulaView = formulaView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongAnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root params are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongAnswerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only; attaching happens in addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.item_wrong_answer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongAnswerDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only formula_view is looked up, so a missing one gives the message ending in
      // :id/formula_view.
      id = com.bramenia.android.leo.cm.R.id.formula_view;
      NewFormulaView formulaView = ViewBindings.findChildViewById(rootView, id);
      if (formulaView == null) {
        break missingId;
      }

      return new ItemWrongAnswerDetailBinding((FrameLayout) rootView, formulaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
