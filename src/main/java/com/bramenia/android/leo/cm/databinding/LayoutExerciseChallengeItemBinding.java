/*
 * Gives typed access to two views in an exercise challenge item: editCode, held only as a plain
 * View, and the TextView tvHistory, under a FrameLayout root. bind looks both up beneath the given
 * root and returns a binding only when both exist; inflate just creates the tree from
 * layout_exercise_challenge_item first. getRoot returns that same root for the caller to attach or
 * return.
 */
package com.bramenia.android.leo.cm.databinding;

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
 * View binding for layout/layout_exercise_challenge_item.xml: the views its callers look up.
 */
public final class LayoutExerciseChallengeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View editCode;

  @NonNull
  public final TextView tvHistory;

  private LayoutExerciseChallengeItemBinding(@NonNull FrameLayout rootView, @NonNull View editCode, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExerciseChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExerciseChallengeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_exercise_challenge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExerciseChallengeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id naming that view;
    // if edit_code is absent, tv_history is never searched.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.edit_code;
      View editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; otherwise this cast throws ClassCastException even
      // though both children were found.
      return new LayoutExerciseChallengeItemBinding((FrameLayout) rootView, editCode, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
