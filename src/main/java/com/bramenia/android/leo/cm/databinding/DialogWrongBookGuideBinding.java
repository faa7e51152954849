/*
 * Binds the dialog_wrong_book_guide layout: a FrameLayout root holding a GuideLayout, two plain
 * views, a FrameLayout container and an arrow image. inflate creates the views and hands the root
 * to bind. bind resolves all five ids in turn and builds the binding only if every one is found;
 * otherwise it throws with the missing id's resource name.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.leo.commonview.view.GuideLayout;

/**
 * View binding for layout/dialog_wrong_book_guide.xml: the views its callers look up.
 */
public final class DialogWrongBookGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GuideLayout guideLayout;

  /**
   * placeholder and roundBg are typed only as View, so any view class under those ids is accepted.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final View roundBg;

  @NonNull
  public final FrameLayout hintContainer;

  @NonNull
  public final ImageView ivArrow;

  private DialogWrongBookGuideBinding(@NonNull FrameLayout rootView, @NonNull GuideLayout guideLayout, @NonNull View placeholder, @NonNull View roundBg, @NonNull FrameLayout hintContainer, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.placeholder = placeholder;
    this.roundBg = roundBg;
    this.hintContainer = hintContainer;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongBookGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongBookGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the addView step.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_wrong_book_guide, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongBookGuideBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block stands in for nested ifs. Any null lookup breaks out of it and reaches the
    // throw, with id naming the view that was not found.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.guide_layout;
      GuideLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.round_bg;
      View roundBg = ViewBindings.findChildViewById(rootView, id);
      if (roundBg == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.hint_container;
      FrameLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails with ClassCastException
      // unless the root is a FrameLayout.
      return new DialogWrongBookGuideBinding((FrameLayout) rootView, guideLayout, placeholder, roundBg, hintContainer, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name, in the form
    // package:id/guide_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
