/*
 * Binds the wrong hundred detail item layout: a RecyclerView and a FrameLayout fl_root, both
 * inside a FrameLayout root. Every inflate ends in bind, which looks up recycler_view and then
 * fl_root and reaches the private constructor only when both are present.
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
 * View binding for layout/item_wrong_hundred_detail.xml: the views its callers look up.
 */
public final class ItemWrongHundredDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout flRoot;

  private ItemWrongHundredDetailBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongHundredDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongHundredDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params; addView below attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.item_wrong_hundred_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongHundredDetailBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, break leaves id at the view not found; recycler_view present but fl_root absent
    // gives a message ending in :id/fl_root.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.fl_root;
      // The search covers the root's descendants, not the root itself, so flRoot is a different
      // view from getRoot().
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      return new ItemWrongHundredDetailBinding((FrameLayout) rootView, recyclerView, flRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
