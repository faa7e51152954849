/*
 * Binds the challenge history banner layout, whose only looked-up child is the background image
 * ivBackground. inflate builds the tree, and bind either returns a binding or throws when
 * iv_background is absent.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for layout/layout_challenge_history_banner.xml: the views its callers look up.
 */
public final class LayoutChallengeHistoryBannerBinding implements ViewBinding {
  /**
   * Kept private, and callers reach it through getRoot, which returns it typed as FrameLayout
   * instead of the plain View that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  private LayoutChallengeHistoryBannerBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView ivBackground) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout parameters from its XML are not created for any
   * container, and the view is left detached.
   */
  @NonNull
  public static LayoutChallengeHistoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeHistoryBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_challenge_history_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeHistoryBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      return new LayoutChallengeHistoryBannerBinding((FrameLayout) rootView, ivBackground);
    }
    // A NullPointerException is thrown instead of returning null, so no caller can hold a binding
    // whose ivBackground is absent. The message ends with the resource name of iv_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
