/*
 * Binds the knowledge usage result layout: a FrameLayout root holding a second FrameLayout,
 * flRoot, and a RecyclerView. bind must find fl_root and recycler_view, in that order, and throws
 * naming the first absent one. inflate builds the tree and passes it to bind.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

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
 * View binding for layout/layout_knowledgeusage_result.xml: the views its callers look up.
 */
public final class LayoutKnowledgeusageResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Separate from rootView despite its name: it is a child found by the fl_root id, while getRoot
   * returns the outer FrameLayout.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutKnowledgeusageResultBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKnowledgeusageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowledgeusageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_knowledgeusage_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowledgeusageResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      // FramentExerciseRankBinding and LayoutHundredCellTableBinding also look up recycler_view.
      // The lookup is confined to this rootView, so each binding gets the list from its own tree.
      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutKnowledgeusageResultBinding((FrameLayout) rootView, flRoot, recyclerView);
    }
    // Example: a tree with recycler_view but no fl_root breaks at the first check, so the message
    // names fl_root even though the list is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
