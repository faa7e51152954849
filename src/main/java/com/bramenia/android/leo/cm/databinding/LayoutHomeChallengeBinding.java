/*
 * Binds a home challenge section: a TextView tvAll and a RecyclerView under a FrameLayout root.
 * Either inflate overload builds layout_home_challenge and hands its root to bind. bind resolves
 * tv_all, then recycler_view, and throws a NullPointerException naming the first one it cannot
 * find. Adapter and click setup are left to callers, which read the public fields.
 */
package com.bramenia.android.leo.cm.databinding;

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

/**
 * View binding for layout/layout_home_challenge.xml: the views its callers look up.
 */
public final class LayoutHomeChallengeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutHomeChallengeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAll, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params and adds the root itself when asked; a
   * true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutHomeChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_home_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children were non-null to reach this point, so every field of the new binding is set.
      return new LayoutHomeChallengeBinding((FrameLayout) rootView, tvAll, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
