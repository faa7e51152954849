/*
 * Binds the hundred-cell table layout: a LinearLayout root holding a gradient view, a gradient
 * LinearLayout and a RecyclerView. bind looks up three ids and reuses the root itself as llRoot,
 * so the binding exposes the root twice.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_hundred_cell_table.xml: the views its callers look up.
 */
public final class LayoutHundredCellTableBinding implements ViewBinding {
  /**
   * Same object as llRoot, because bind passes rootView to the constructor in both positions.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgGradientSpeed;

  @NonNull
  public final LinearLayout llGradient;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by id but taken from the root, so its presence is never checked and it is the same
   * reference that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  private LayoutHundredCellTableBinding(@NonNull LinearLayout rootView, @NonNull View bgGradientSpeed, @NonNull LinearLayout llGradient, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.bgGradientSpeed = bgGradientSpeed;
    this.llGradient = llGradient;
    this.recyclerView = recyclerView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHundredCellTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHundredCellTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view manually keeps the return value the layout's own
    // LinearLayout instead of parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_hundred_cell_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHundredCellTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.bg_gradient_speed;
      View bgGradientSpeed = ViewBindings.findChildViewById(rootView, id);
      if (bgGradientSpeed == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.ll_gradient;
      LinearLayout llGradient = ViewBindings.findChildViewById(rootView, id);
      if (llGradient == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is made for ll_root. This cast throws ClassCastException if the tree's root is
      // not a LinearLayout, before any binding is built.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new LayoutHundredCellTableBinding((LinearLayout) rootView, bgGradientSpeed, llGradient, recyclerView, llRoot);
    }
    // On failure id holds bg_gradient_speed, ll_gradient or recycler_view, whichever was tried
    // last; llRoot can never be the reported id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
