/*
 * Binds the dialog_challenge_result layout: a LeoTitleBar, a result TextView and a RecyclerView
 * under a FrameLayout root. inflate creates the tree and hands its root to bind, and bind can also
 * be called directly on a view inflated elsewhere. bind looks the three ids up in a fixed order
 * and either returns a binding holding all of them or throws, so a binding it returns never has a
 * null field.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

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
import com.vallenix.android.leo.bar.LeoTitleBar;

/**
 * View binding for layout/dialog_challenge_result.xml: the views its callers look up.
 */
public final class DialogChallengeResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LeoTitleBar titleBar;

  @NonNull
  public final TextView resultButton;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogChallengeResultBinding(@NonNull FrameLayout rootView, @NonNull LeoTitleBar titleBar, @NonNull TextView resultButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.resultButton = resultButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_challenge_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of the labelled block leaves id
    // naming the view that was not found. If title_bar is found but result_button is not, the
    // block exits at the second check, recycler_view is never looked up, and the exception names
    // result_button.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.title_bar;
      LeoTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.result_button;
      TextView resultButton = ViewBindings.findChildViewById(rootView, id);
      if (resultButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogChallengeResultBinding((FrameLayout) rootView, titleBar, resultButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
