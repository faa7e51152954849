/*
 * Binds one entry of the hundred history layout: a ConstraintLayout, a title, three star images
 * and two text views for time and correct count, all under a FrameLayout root. bind checks the
 * seven ids in field order and either returns a complete binding or throws for the first one
 * missing. inflate only builds the tree and defers to bind, which can also take a tree inflated
 * elsewhere.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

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

/**
 * View binding for layout/layout_hundred_history.xml: the views its callers look up.
 */
public final class LayoutHundredHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView titleText;

  /**
   * starOne, starTwo and starThree are three separate ImageView fields with no array or count, so
   * code that changes the stars must address each one.
   */
  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView correctCountText;

  private LayoutHundredHistoryBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull TextView titleText, @NonNull ImageView starOne, @NonNull ImageView starTwo, @NonNull ImageView starThree, @NonNull TextView timeText, @NonNull TextView correctCountText) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.titleText = titleText;
    this.starOne = starOne;
    this.starTwo = starTwo;
    this.starThree = starThree;
    this.timeText = timeText;
    this.correctCountText = correctCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHundredHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by calling addView after inflation, not by the inflater. A null
   * parent with attachToParent true fails at that addView call.
   */
  @NonNull
  public static LayoutHundredHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_hundred_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHundredHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is the only state carried out of this block, and it lets one shared exit report any of
    // the seven lookups.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.star_one;
      ImageView starOne = ViewBindings.findChildViewById(rootView, id);
      if (starOne == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.star_two;
      ImageView starTwo = ViewBindings.findChildViewById(rootView, id);
      if (starTwo == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.star_three;
      ImageView starThree = ViewBindings.findChildViewById(rootView, id);
      if (starThree == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.correct_count_text;
      TextView correctCountText = ViewBindings.findChildViewById(rootView, id);
      if (correctCountText == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check: a root of another type passes every lookup and
      // then fails here with ClassCastException.
      return new LayoutHundredHistoryBinding((FrameLayout) rootView, clRoot, titleText, starOne, starTwo, starThree, timeText, correctCountText);
    }
    // Example: if star_two is missing, starOne has already been found, id equals R.id.star_two,
    // and the message names star_two; star_three and the later ids are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
