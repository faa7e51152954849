/*
 * Gives typed access to the views of the activity_calculation_history layout, so callers avoid
 * repeated ID lookups and casts. Both inflate methods build the view tree from that layout and
 * pass its root to bind. bind finds eight required children by ID and wraps them, together with
 * the ConstraintLayout root, in one object whose fields are all final. It checks the IDs in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. A caller must therefore supply a tree with a ConstraintLayout root that contains every
 * listed ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class CalculationHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LeoTitleBar headerView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final VgoStateView stateView;

  /**
   * Typed as plain View because bind stores whatever view carries this ID without a cast, so its
   * class in the layout can change without touching this binding.
   */
  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final LinearLayout switchTitle;

  @NonNull
  public final TextView tabHistory;

  @NonNull
  public final TextView tabRank;

  /**
   * Stores the references exactly as given with no checks; only the bind path guarantees they are
   * non-null and of the right types.
   */
  public CalculationHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LeoTitleBar headerView,
      @NonNull ImageView ivEdit, @NonNull VgoStateView stateView,
      @NonNull View statusBarReplacer, @NonNull LinearLayout switchTitle,
      @NonNull TextView tabHistory, @NonNull TextView tabRank) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headerView = headerView;
    this.ivEdit = ivEdit;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
    this.switchTitle = switchTitle;
    this.tabHistory = tabHistory;
    this.tabRank = tabRank;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent. The root therefore has no container from which to
    // build its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the parent can supply LayoutParams for the
    // root while the actual attach is done as a separate step below; bind then runs on the same
    // root either way.
    View root = inflater.inflate(LayoutRes2.activity_calculation_history, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it calls addView directly on parent, so that
      // case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculationHistoryBinding bind(@NonNull View rootView) {
    // Always holds the ID tried most recently, so after a break it identifies exactly the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block. Only reaching the return inside it means all
    // eight views were found.
    missingId: {
      id = ViewIds.fragment_container;
      // If a view has this ID but is not a FrameLayout, this line throws ClassCastException
      // instead of the missing-view error.
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.header_view;
      LeoTitleBar headerView = (LeoTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = ViewIds.switch_title;
      LinearLayout switchTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = ViewIds.tab_history;
      TextView tabHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabHistory == null) {
        break missingId;
      }

      id = ViewIds.tab_rank;
      TextView tabRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabRank == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded, so a root of
      // the wrong type fails here rather than earlier.
      return new CalculationHistoryBinding((ConstraintLayout) rootView, fragmentContainer,
          headerView, ivEdit, stateView, statusBarReplacer, switchTitle, tabHistory, tabRank);
    }
    // Example: if header_view is absent, id still equals ViewIds.header_view, and getResourceName
    // turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
