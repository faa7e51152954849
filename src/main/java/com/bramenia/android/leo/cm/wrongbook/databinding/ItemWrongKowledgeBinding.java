/*
 * Binds the item_wrong_kowledge layout, whose FrameLayout root must contain a
 * QuestionTextViewForHtml with id question. Both inflate forms pass through bind, the only caller
 * of the private constructor, so a binding exists only when that view was found.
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
import com.bramenia.cm.textviewforhtml.QuestionTextViewForHtml;

/**
 * View binding for layout/item_wrong_kowledge.xml: the views its callers look up.
 */
public final class ItemWrongKowledgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuestionTextViewForHtml question;

  private ItemWrongKowledgeBinding(@NonNull FrameLayout rootView, @NonNull QuestionTextViewForHtml question) {
    this.rootView = rootView;
    this.question = question;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongKowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongKowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is given only for layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.item_wrong_kowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongKowledgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing question view is the one failure here, reported with a name ending in
      // :id/question.
      id = com.bramenia.android.leo.cm.R.id.question;
      QuestionTextViewForHtml question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      return new ItemWrongKowledgeBinding((FrameLayout) rootView, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
