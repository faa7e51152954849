/*
 * Gives typed access to the views of activity_challenge_detail. inflate builds the tree from that
 * layout and hands its root to bind. bind looks up three required children by ID and wraps them
 * with the ConstraintLayout root. A lookup that returns null ends the search and throws a
 * NullPointerException naming that ID, so a ChallengeDetailBinding exists only when all three
 * views were found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class ChallengeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Here the header_view ID is cast to LeoHeaderView, while CalculationHistoryBinding casts the
   * same ID to LeoTitleBar, so the class depends on the layout, not on the ID.
   */
  @NonNull
  public final LeoHeaderView headerView;

  @NonNull
  public final VgoStateView stateView;

  public ChallengeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LeoHeaderView headerView,
      @NonNull VgoStateView stateView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headerView = headerView;
    this.stateView = stateView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams to the root here; attaching happens separately below, and
    // only when requested.
    View root = inflater.inflate(LayoutRes2.activity_challenge_detail, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so passing attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error message names the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.header_view;
      LeoHeaderView headerView = (LeoHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new ChallengeDetailBinding((ConstraintLayout) rootView, fragmentContainer, headerView,
          stateView);
    }
    // Example: if fragment_container and header_view are found but state_view is not, id is
    // ViewIds.state_view and the message gives that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
