/*
 * Binds fragment_login: a FrameLayout root, an agreement text, a close image, and three included
 * cells, each wrapped in its own SelectableCellBinding. bind looks the views up in declared order.
 * For each cell it finds the included layout's root by id, then binds that subtree with
 * SelectableCellBinding.bind. Any missing id ends in an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SelectableCellBinding;

/**
 * View binding for layout/fragment_login.xml: the views its callers look up.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLoginAgreement;

  @NonNull
  public final ImageView ivLoginClose;

  /**
   * A nested binding rather than a view: callers reach the cell's own children through it.
   */
  @NonNull
  public final SelectableCellBinding cellLine;

  @NonNull
  public final SelectableCellBinding cellGoogle;

  @NonNull
  public final SelectableCellBinding cellFacebook;

  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLoginAgreement, @NonNull ImageView ivLoginClose, @NonNull SelectableCellBinding cellLine, @NonNull SelectableCellBinding cellGoogle, @NonNull SelectableCellBinding cellFacebook) {
    this.rootView = rootView;
    this.tvLoginAgreement = tvLoginAgreement;
    this.ivLoginClose = ivLoginClose;
    this.cellLine = cellLine;
    this.cellGoogle = cellGoogle;
    this.cellFacebook = cellFacebook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching happens below.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_login, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the throw with id holding the missing id, so the lookups run in
    // order and stop at the first failure.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.tv_login_agreement;
      TextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_login_close;
      ImageView ivLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.cell_line;
      // Found as a plain View because it is the root of the included cell; its parts are only
      // bound by SelectableCellBinding.bind on the next step.
      View cellLineView = ViewBindings.findChildViewById(rootView, id);
      if (cellLineView == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and passes out of this bind.
      SelectableCellBinding cellLine = SelectableCellBinding.bind(cellLineView);

      id = com.bramenia.android.leo.cm.R.id.cell_google;
      View cellGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (cellGoogleView == null) {
        break missingId;
      }
      SelectableCellBinding cellGoogle = SelectableCellBinding.bind(cellGoogleView);

      id = com.bramenia.android.leo.cm.R.id.cell_facebook;
      View cellFacebookView = ViewBindings.findChildViewById(rootView, id);
      if (cellFacebookView == null) {
        break missingId;
      }
      SelectableCellBinding cellFacebook = SelectableCellBinding.bind(cellFacebookView);

      // ClassCastException if rootView is not a FrameLayout.
      return new FragmentLoginBinding((FrameLayout) rootView, tvLoginAgreement, ivLoginClose, cellLine, cellGoogle, cellFacebook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
