/*
 * Binds fragment_mine: a FrameLayout root holding settings and message icons, a RecyclerView and
 * the msgPoints text view. inflate builds the tree and passes its root to bind. bind resolves the
 * four ids in order and builds the binding only when all are present; otherwise it throws with the
 * first missing id's resource name.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/fragment_mine.xml: the views its callers look up.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView msgIcon;

  /**
   * Typed as RecyclerView, so any subclass under recycler_view is accepted.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView msgPoints;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull ImageView settingsIcon, @NonNull ImageView msgIcon, @NonNull RecyclerView recyclerView, @NonNull TextView msgPoints) {
    this.rootView = rootView;
    this.settingsIcon = settingsIcon;
    this.msgIcon = msgIcon;
    this.recyclerView = recyclerView;
    this.msgPoints = msgPoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false, so parent only shapes the layout params.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_mine, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and jump to the throw, with id left at the failed id.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.settings_icon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.msg_icon;
      ImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.msg_points;
      TextView msgPoints = ViewBindings.findChildViewById(rootView, id);
      if (msgPoints == null) {
        break missingId;
      }

      // ClassCastException unless the root is a FrameLayout.
      return new FragmentMineBinding((FrameLayout) rootView, settingsIcon, msgIcon, recyclerView, msgPoints);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
