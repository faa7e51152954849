/*
 * Keeps typed references to the solve-history fragment's root FrameLayout, its RecyclerView, a
 * BottomCheckConfirmView and a VgoStateView. Both inflate overloads pass the new root to bind,
 * which requires all three children and throws on the first absent one, so a built holder has
 * every view.
 */
package com.vallenix.android.leo.imgsearch.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.vgo.stateview.VgoStateView;
import com.vallenix.android.leo.imgsearch.sdk.ui.BottomCheckConfirmView;

/**
 * View binding for layout/imgsearch_fragment_solve_history.xml: the views its callers look up.
 */
public final class ImgsearchFragmentSolveHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BottomCheckConfirmView bottomConfirm;

  @NonNull
  public final VgoStateView stateView;

  /**
   * Private; only bind calls it, after each lookup has succeeded.
   */
  private ImgsearchFragmentSolveHistoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull BottomCheckConfirmView bottomConfirm, @NonNull VgoStateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.bottomConfirm = bottomConfirm;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchFragmentSolveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchFragmentSolveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false even when attaching: true would make inflate return the parent rather
    // than this root.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_fragment_solve_history, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchFragmentSolveHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures one exit; id holds whichever view was being sought when
    // the break happened.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.bottom_confirm;
      // The assignment checks the found view's class, so a view with this id that is not a
      // BottomCheckConfirmView throws ClassCastException.
      BottomCheckConfirmView bottomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bottomConfirm == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new ImgsearchFragmentSolveHistoryBinding((FrameLayout) rootView, recyclerView, bottomConfirm, stateView);
    }
    // Example: without state_view, the two earlier lookups pass and the message names state_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
