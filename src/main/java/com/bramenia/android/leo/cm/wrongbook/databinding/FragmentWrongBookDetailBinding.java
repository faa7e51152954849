/*
 * Turns the wrong book detail fragment layout into typed views. Both inflate forms end in bind,
 * which needs one view, recyclerview, inside the root. It passes that view with the root, cast to
 * FrameLayout, to the private constructor; a view inflated elsewhere can be passed to bind
 * directly.
 */
package com.bramenia.android.leo.cm.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/fragment_wrong_book_detail.xml: the views its callers look up.
 */
public final class FragmentWrongBookDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentWrongBookDetailBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; addView below does any attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_wrong_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongBookDetailBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the error path is taken only when recyclerview is absent, and the message
    // then ends in :id/recyclerview.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new FragmentWrongBookDetailBinding((FrameLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
