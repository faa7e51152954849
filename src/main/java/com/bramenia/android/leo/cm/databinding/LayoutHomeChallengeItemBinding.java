/*
 * Binds one home challenge item: two ImageViews, ivDesc and dividerImage, and two TextViews,
 * titleText and timeText, under a FrameLayout root. inflate builds layout_home_challenge_item and
 * passes its root to bind, which finds the four children in that order and builds the binding only
 * when all of them exist. A caller that already holds the item view can call bind directly and
 * skip inflation.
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

/**
 * View binding for layout/layout_home_challenge_item.xml: the views its callers look up.
 */
public final class LayoutHomeChallengeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView dividerImage;

  private LayoutHomeChallengeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDesc, @NonNull TextView titleText, @NonNull TextView timeText, @NonNull ImageView dividerImage) {
    this.rootView = rootView;
    this.ivDesc = ivDesc;
    this.titleText = titleText;
    this.timeText = timeText;
    this.dividerImage = dividerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeChallengeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_home_challenge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeChallengeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, and the first null breaks out with that id; a
    // tree lacking time_text fails naming time_text, and divider_image is never looked up.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.divider_image;
      ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      return new LayoutHomeChallengeItemBinding((FrameLayout) rootView, ivDesc, titleText, timeText, dividerImage);
    }
    // A lookup failure surfaces as a thrown NullPointerException rather than a null result, which
    // keeps bind's @NonNull return true.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
