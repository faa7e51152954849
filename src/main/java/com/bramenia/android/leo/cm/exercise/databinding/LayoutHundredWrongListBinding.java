/*
 * Binds the hundred wrong list layout: a LinearLayout llRoot and the RecyclerView wrongList inside
 * a FrameLayout root. bind requires ll_root and wrong_list, in that order, and throws naming the
 * first one missing; both inflate overloads end in bind.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_hundred_wrong_list.xml: the views its callers look up.
 */
public final class LayoutHundredWrongListBinding implements ViewBinding {
  /**
   * Distinct from llRoot: this FrameLayout is what getRoot returns, while llRoot is a descendant
   * found by the ll_root id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView wrongList;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private LayoutHundredWrongListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llRoot, @NonNull RecyclerView wrongList) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.wrongList = wrongList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHundredWrongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHundredWrongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does so when asked, which keeps the returned root
    // this layout's own FrameLayout.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_hundred_wrong_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHundredWrongListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.wrong_list;
      RecyclerView wrongList = ViewBindings.findChildViewById(rootView, id);
      if (wrongList == null) {
        break missingId;
      }

      return new LayoutHundredWrongListBinding((FrameLayout) rootView, llRoot, wrongList);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
