/*
 * Keeps typed references to the guide dialog's root FrameLayout, its guide container, Lottie
 * animation view and close button. Both inflate overloads end in bind, which looks up each
 * required view once and throws if any is absent, so a built instance never holds a null view.
 */
package com.vallenix.android.leo.imgsearch.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for layout/dialog_adjust_frame_guide.xml: the views its callers look up.
 */
public final class DialogAdjustFrameGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView closeButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogAdjustFrameGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout guideContainer, @NonNull LottieAnimationView lottieView, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.lottieView = lottieView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustFrameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustFrameGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, since true would make inflate return
    // the parent instead of this layout's root and bind would search the wrong view.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_adjust_frame_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdjustFrameGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view,
    // checked in the order guide_container, lottie_view, close_button.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.guide_container;
      FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogAdjustFrameGuideBinding((FrameLayout) rootView, guideContainer, lottieView, closeButton);
    }
    // Runs only after a break; getResourceName gives the full name, such as
    // package:id/close_button, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
