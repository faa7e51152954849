/*
 * Wraps a view tree whose root is a FrameLayout and exposes its RecyclerView and VgoStateView
 * children as non-null fields. Callers get an instance from inflate, which builds the tree from
 * the layout resource and then defers to bind, or from bind directly on a tree they already hold.
 * bind resolves every child before constructing, so a returned binding never holds a null view.
 */
package com.bramenia.android.leo.cm.databinding;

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

/**
 * View binding for layout/fragment_vip_exercise_tab.xml: the views its callers look up.
 */
public final class FragmentVipExerciseTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final VgoStateView stateView;

  private FragmentVipExerciseTabBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerview, @NonNull VgoStateView stateView) {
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
  public static FragmentVipExerciseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets that parent's layout params, but always with attach
   * set to false, and then adds the view itself; when attachToParent is true, parent must not be
   * null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentVipExerciseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_vip_exercise_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipExerciseTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new FragmentVipExerciseTabBinding((FrameLayout) rootView, recyclerview, stateView);
    }
    // Reached only through a break, so id still holds the first lookup that failed; with
    // recyclerview found and state_view absent, the message names state_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
