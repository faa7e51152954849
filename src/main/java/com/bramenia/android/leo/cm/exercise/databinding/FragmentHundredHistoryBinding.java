/*
 * Binds the fragment_hundred_history layout: a VgoStateView, a RecyclerView and a start ImageView
 * under a FrameLayout root. inflate creates the tree and calls bind, and bind can also wrap a tree
 * inflated elsewhere. bind finds the three children in a fixed order, returning a binding only
 * when all exist and otherwise throwing with the missing view's resource name.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.vgo.stateview.VgoStateView;

/**
 * View binding for layout/fragment_hundred_history.xml: the views its callers look up.
 */
public final class FragmentHundredHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView startButton;

  private FragmentHundredHistoryBinding(@NonNull FrameLayout rootView, @NonNull VgoStateView stateView, @NonNull RecyclerView recyclerView, @NonNull ImageView startButton) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.recyclerView = recyclerView;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHundredHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHundredHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment's root that bind needs rather
    // than parent; attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_hundred_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHundredHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order here is state_view, recycler_view, start_button, and id always holds the one
    // being searched. If state_view is missing, the first check breaks at once, so the message
    // names state_view even when the other two are also absent.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.start_button;
      ImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new FragmentHundredHistoryBinding((FrameLayout) rootView, stateView, recyclerView, startButton);
    }
    // Only reachable by a break, and getResourceName gives a readable package:type/entry name for
    // the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
