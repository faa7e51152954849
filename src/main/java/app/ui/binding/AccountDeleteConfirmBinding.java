/*
 * Holds typed references to the ConstraintLayout root and five children of the
 * activity_account_delete_confirm layout, so callers can reach them without repeated lookups. Both
 * inflate methods end in bind, and bind can also be called on a root that was inflated elsewhere.
 * bind checks the children in a fixed order and builds the object only when all of them are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.leo.cm.R;
import com.bramenia.android.vgo.stateview.VgoDataStateView;

public final class AccountDeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LeoHeaderView headerView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final VgoDataStateView stateView;

  @NonNull
  public final CmShadowTextView tvAccountVerify;

  @NonNull
  public final TextView tvDescription;

  public AccountDeleteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeoHeaderView headerView, @NonNull ImageView ivIcon,
      @NonNull VgoDataStateView stateView, @NonNull CmShadowTextView tvAccountVerify,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.ivIcon = ivIcon;
    this.stateView = stateView;
    this.tvAccountVerify = tvAccountVerify;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_account_delete_confirm, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeleteConfirmBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Children are checked in field order: with header_view present and iv_icon absent, id is
    // R.id.iv_icon at the break and the exception names that id.
    missingId: {
      id = R.id.header_view;
      LeoHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.state_view;
      VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tv_account_verify;
      CmShadowTextView tvAccountVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountVerify == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws a ClassCastException here, even
      // after every child was found.
      return new AccountDeleteConfirmBinding((ConstraintLayout) rootView, headerView, ivIcon,
          stateView, tvAccountVerify, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
