/*
 * Binds the views of layout_mine_point under a FrameLayout root: a ConstraintLayout clCoin, a
 * TextView coinText, a CmShadowTextView coinButton, an ImageView ivCoinArrow and a TextView
 * tvChange. inflate builds the tree and then calls bind, which looks up the five ids beneath the
 * root and returns a binding only when all five are found. A caller that already holds the
 * inflated root can call bind alone and get references to the same views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

/**
 * View binding for layout/layout_mine_point.xml: the views its callers look up.
 */
public final class LayoutMinePointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final CmShadowTextView coinButton;

  @NonNull
  public final ImageView ivCoinArrow;

  @NonNull
  public final TextView tvChange;

  private LayoutMinePointBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clCoin, @NonNull TextView coinText, @NonNull CmShadowTextView coinButton, @NonNull ImageView ivCoinArrow, @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.clCoin = clCoin;
    this.coinText = coinText;
    this.coinButton = coinButton;
    this.ivCoinArrow = ivCoinArrow;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the returned root takes no layout params
   * from a parent and is not yet in any hierarchy.
   */
  @NonNull
  public static LayoutMinePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMinePointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_mine_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinePointBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that when one returns null the break carries that
    // id; with cl_coin and coin_text present but coin_button absent, the message names coin_button
    // and the last two lookups are skipped.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.coin_button;
      CmShadowTextView coinButton = ViewBindings.findChildViewById(rootView, id);
      if (coinButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_coin_arrow;
      ImageView ivCoinArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinArrow == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      return new LayoutMinePointBinding((FrameLayout) rootView, clCoin, coinText, coinButton, ivCoinArrow, tvChange);
    }
    // The exception text is built from the resource name rather than the raw int, so the failure
    // names the layout entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
