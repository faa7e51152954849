/*
 * Wraps only the root FrameLayout of the oral-calculation page-query fragment layout; no child
 * view is exposed. inflate builds that root and bind wraps it without any lookup.
 */
package com.vallenix.android.leo.imgsearch.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/imgsearch_fragment_oral_calculation_page_query.xml: the views its callers look up.
 */
public final class ImgsearchFragmentOralCalculationPageQueryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stores only the root, since the binding declares no child fields.
   */
  private ImgsearchFragmentOralCalculationPageQueryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchFragmentOralCalculationPageQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchFragmentOralCalculationPageQueryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's root, which bind then casts; with
    // true inflate would return parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_fragment_oral_calculation_page_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchFragmentOralCalculationPageQueryBinding bind(@NonNull View rootView) {
    // No child is required, so bind cannot fail on an absent id; it throws ClassCastException only
    // if rootView is not a FrameLayout.
    return new ImgsearchFragmentOralCalculationPageQueryBinding((FrameLayout) rootView);
  }
}
