/*
 * Binds the fragment_challenge_detail_tab layout: a RecyclerView, a FrameLayout container and a
 * NestedScrollView beneath a FrameLayout root. inflate produces the tree and calls bind, which
 * looks the three ids up in order and builds the binding only if all are present. The constructor
 * is private, so bind is the only path to an instance and its checks back the @NonNull fields.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/fragment_challenge_detail_tab.xml: the views its callers look up.
 */
public final class FragmentChallengeDetailTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NestedScrollView nestScrollview;

  private FragmentChallengeDetailTabBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout container, @NonNull NestedScrollView nestScrollview) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.nestScrollview = nestScrollview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeDetailTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the fragment layout's own root; parent, when
    // given, only supplies layout params unless attachToParent asks for addView, which then needs
    // parent to be non-null.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_challenge_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeDetailTabBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is reassigned, so a break leaves it naming the view that was not
    // found. If recycler_view and container are found but nest_scrollview is not, the third check
    // breaks and the exception names nest_scrollview.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      return new FragmentChallengeDetailTabBinding((FrameLayout) rootView, recyclerView, container, nestScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
