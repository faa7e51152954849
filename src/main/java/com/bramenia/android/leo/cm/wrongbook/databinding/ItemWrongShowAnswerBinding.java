/*
 * Binds the show answer item layout: one TextView, id text, under a FrameLayout root. Inflating
 * always goes through bind, which finds the view and calls the private constructor, or throws a
 * NullPointerException naming the id when it is absent.
 */
package com.bramenia.android.leo.cm.wrongbook.databinding;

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
 * View binding for layout/item_wrong_show_answer.xml: the views its callers look up.
 */
public final class ItemWrongShowAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private ItemWrongShowAnswerBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongShowAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongShowAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent lends only layout params; addView below attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.item_wrong_show_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongShowAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing view gives a message ending in :id/text.
      id = com.bramenia.android.leo.cm.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ItemWrongShowAnswerBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
