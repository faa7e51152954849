/*
 * Turns the award dialog layout into views and keeps the views that callers use in final, non-null
 * fields. Either inflate method hands its root to bind. bind looks up each view by id below that
 * root and builds the binding only when every lookup succeeds. If a lookup fails, it throws
 * instead of returning a partial binding, so callers can use every field without null checks.
 */
package com.bramenia.android.cm.point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for layout/dialog_point_award.xml: the views its callers look up.
 */
public final class DialogPointAwardBinding implements ViewBinding {
  /**
   * The top view of the layout and the value returned by getRoot. bind casts the view it receives
   * to FrameLayout to fill this field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvCoinTip;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private DialogPointAwardBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMessage, @NonNull TextView tvCoinTip, @NonNull LinearLayout llRoot, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvCoinTip = tvCoinTip;
    this.llRoot = llRoot;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and then adds the root by hand. As a result bind always
    // gets the layout's own root, never the parent. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_point_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointAwardBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the first view that
    // was not found.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_coin_tip;
      TextView tvCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTip == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new DialogPointAwardBinding((FrameLayout) rootView, tvMessage, tvCoinTip, llRoot, lottieView);
    }
    // Reached only through a break. For example, if tv_coin_tip is absent, id still holds that id
    // and the message names it in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
