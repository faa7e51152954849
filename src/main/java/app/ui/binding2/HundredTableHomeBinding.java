/*
 * Holds direct references to the ten child views of the layout built from
 * LayoutRes2.activity_hundred_table_home. Both inflate overloads create that layout and pass its
 * root to bind. bind finds each child by id in a fixed order and casts the root to
 * ConstraintLayout. A child that is not found ends binding with a NullPointerException naming its
 * resource, so every field of a returned instance is non-null. The five and ten views come in
 * matching pairs of background, selection image and text.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.vgo.stateview.VgoStateView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class HundredTableHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgFive;

  @NonNull
  public final View bgTen;

  @NonNull
  public final CoordinatorLayout clTop;

  @NonNull
  public final LeoHeaderView headerView;

  @NonNull
  public final ImageView ivFiveSel;

  @NonNull
  public final ImageView ivTenSel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvTen;

  /**
   * Assigns the views without checks; only bind verifies they exist before calling this.
   */
  public HundredTableHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgFive,
      @NonNull View bgTen, @NonNull CoordinatorLayout clTop, @NonNull LeoHeaderView headerView,
      @NonNull ImageView ivFiveSel, @NonNull ImageView ivTenSel,
      @NonNull RecyclerView recyclerView, @NonNull VgoStateView stateView,
      @NonNull TextView tvFive, @NonNull TextView tvTen) {
    this.rootView = rootView;
    this.bgFive = bgFive;
    this.bgTen = bgTen;
    this.clTop = clTop;
    this.headerView = headerView;
    this.ivFiveSel = ivFiveSel;
    this.ivTenSel = ivTenSel;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tvFive = tvFive;
    this.tvTen = tvTen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HundredTableHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the root has no parent layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HundredTableHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; a non-null
    // parent still supplies layout params for that root.
    View root = inflater.inflate(LayoutRes2.activity_hundred_table_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HundredTableHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step writes id before its lookup, so a break leaves id holding the missing view's id;
    // if bg_five and bg_ten are found but cl_top is not, the message names cl_top.
    missingId: {
      id = ViewIds.bg_five;
      View bgFive = ViewBindings.findChildViewById(rootView, id);
      if (bgFive == null) {
        break missingId;
      }

      id = ViewIds.bg_ten;
      View bgTen = ViewBindings.findChildViewById(rootView, id);
      if (bgTen == null) {
        break missingId;
      }

      id = ViewIds.cl_top;
      CoordinatorLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = ViewIds.header_view;
      LeoHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.iv_five_sel;
      ImageView ivFiveSel = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveSel == null) {
        break missingId;
      }

      id = ViewIds.iv_ten_sel;
      ImageView ivTenSel = ViewBindings.findChildViewById(rootView, id);
      if (ivTenSel == null) {
        break missingId;
      }

      // The search covers only views inside this root, so a view with the same id elsewhere cannot
      // satisfy it.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = ViewIds.tv_ten;
      TextView tvTen = ViewBindings.findChildViewById(rootView, id);
      if (tvTen == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new HundredTableHomeBinding((ConstraintLayout) rootView, bgFive, bgTen, clTop,
          headerView, ivFiveSel, ivTenSel, recyclerView, stateView, tvFive, tvTen);
    }
    // Resolves the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
