/*
 * Binds one knowledge usage item: a ConstraintLayout, a name text view and a status image under a
 * FrameLayout root. bind resolves cl_root, tv_name and iv_status in that order and throws on the
 * first missing one, so a returned binding always has all three.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_knowledge_usage_item.xml: the views its callers look up.
 */
public final class LayoutKnowledgeUsageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A descendant found by the cl_root id, not the root itself; getRoot returns the enclosing
   * FrameLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivStatus;

  private LayoutKnowledgeUsageItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull TextView tvName, @NonNull ImageView ivStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvName = tvName;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKnowledgeUsageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent is dereferenced
   * at addView.
   */
  @NonNull
  public static LayoutKnowledgeUsageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_knowledge_usage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowledgeUsageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // LayoutHundredHistoryBinding looks up the same cl_root id, but each bind searches only
      // under its own rootView, so the two do not collide.
      id = com.bramenia.android.leo.cm.R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a FrameLayout; any other root type fails here after
      // the three lookups.
      return new LayoutKnowledgeUsageItemBinding((FrameLayout) rootView, clRoot, tvName, ivStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
