/*
 * Keeps typed references to the check-detail fragment's root FrameLayout, its RecyclerView and its
 * VgoDataStateView. inflate builds the tree and bind resolves the two children, throwing on an
 * absent one, so the fields are never null and never reassigned.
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
import com.bramenia.android.vgo.stateview.VgoDataStateView;

/**
 * View binding for layout/imgsearch_fragment_check_detail.xml: the views its callers look up.
 */
public final class ImgsearchFragmentCheckDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final VgoDataStateView stateView;

  private ImgsearchFragmentCheckDetailBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerview, @NonNull VgoDataStateView stateView) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchFragmentCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchFragmentCheckDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the result the layout's root; true would return parent and make
    // bind search the wrong tree.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_fragment_check_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchFragmentCheckDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first so the error path below can name the view that was not found.
      id = com.bramenia.android.leo.cm.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.state_view;
      // A view with the state_view id but a class other than VgoDataStateView causes
      // ClassCastException at this assignment.
      VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new ImgsearchFragmentCheckDetailBinding((FrameLayout) rootView, recyclerview, stateView);
    }
    // Example: if state_view is absent, the recyclerview check passes, the second breaks, and the
    // message names state_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
