/*
 * Inflates the activity_hundred_history layout and exposes eight child views of its
 * ConstraintLayout root. These are a fragment container, a title bar, an edit icon, a state view,
 * the status_bar_replacer view, and a LinearLayout with two tab TextViews. Both inflate overloads
 * lead to bind. It resolves each ID in order and either builds the instance or throws, naming the
 * first ID not found.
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

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.vgo.stateview.VgoStateView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class HundredHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LeoTitleBar headerBar;

  /**
   * Filled from the constructor parameter editIcon. Field and parameter names also differ for
   * tabHistory/historyTab and tabRank/rankTab, so follow the assignments, not the names.
   */
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final LinearLayout switchTitle;

  @NonNull
  public final TextView tabHistory;

  @NonNull
  public final TextView tabRank;

  /**
   * Arguments come in field order. The body maps the renamed parameters onto their fields, so keep
   * those assignments aligned when changing either side.
   */
  public HundredHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LeoTitleBar headerBar,
      @NonNull ImageView editIcon, @NonNull VgoStateView stateView,
      @NonNull View statusBarReplacer, @NonNull LinearLayout switchTitle,
      @NonNull TextView historyTab, @NonNull TextView rankTab) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headerBar = headerBar;
    this.ivEdit = editIcon;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
    this.switchTitle = switchTitle;
    this.tabHistory = historyTab;
    this.tabRank = rankTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and nothing added to the view tree.
   */
  @NonNull
  public static HundredHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HundredHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the manual addView below; when it is true, the parent must be
    // non-null.
    View root = inflater.inflate(LayoutRes2.activity_hundred_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HundredHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The ID is header_view while the field is headerBar. Lookups go by ID, so renaming the
      // field does not affect binding.
      id = ViewIds.header_view;
      LeoTitleBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = ViewIds.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      // tab_history and tab_rank are then searched from the root, not from inside this
      // LinearLayout.
      id = ViewIds.switch_title;
      LinearLayout switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = ViewIds.tab_history;
      TextView historyTab = ViewBindings.findChildViewById(rootView, id);
      if (historyTab == null) {
        break missingId;
      }

      id = ViewIds.tab_rank;
      TextView rankTab = ViewBindings.findChildViewById(rootView, id);
      if (rankTab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new HundredHistoryBinding((ConstraintLayout) rootView, fragmentContainer, headerBar,
          editIcon, stateView, statusBarReplacer, switchTitle, historyTab, rankTab);
    }
    // Example: if only tab_rank is missing, seven lookups succeed and the message names tab_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
