/*
 * Keeps typed references to the text-search guide dialog's root FrameLayout and its four children:
 * tvSample, closeButton, tryText and ivHandAnim. Both inflate overloads hand the inflated root to
 * bind, which looks up the four in that order and throws on the first absent one, so a built
 * holder has every view.
 */
package com.vallenix.android.leo.imgsearch.sdk.databinding;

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
 * View binding for layout/imgsearch_dialog_text_search_guide.xml: the views its callers look up.
 */
public final class ImgsearchDialogTextSearchGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView tryText;

  @NonNull
  public final ImageView ivHandAnim;

  /**
   * Private so construction goes through bind's null checks.
   */
  private ImgsearchDialogTextSearchGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSample, @NonNull TextView closeButton, @NonNull TextView tryText, @NonNull ImageView ivHandAnim) {
    this.rootView = rootView;
    this.tvSample = tvSample;
    this.closeButton = closeButton;
    this.tryText = tryText;
    this.ivHandAnim = ivHandAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchDialogTextSearchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root takes no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchDialogTextSearchGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; passing true would make inflate return the parent,
    // breaking the FrameLayout cast in bind.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_dialog_text_search_guide, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchDialogTextSearchGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // close_button is an id name other layouts use too; the search is scoped to this root, so
      // only this layout's view matches.
      id = com.bramenia.android.leo.cm.R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.try_text;
      TextView tryText = ViewBindings.findChildViewById(rootView, id);
      if (tryText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_hand_anim;
      ImageView ivHandAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHandAnim == null) {
        break missingId;
      }

      return new ImgsearchDialogTextSearchGuideBinding((FrameLayout) rootView, tvSample, closeButton, tryText, ivHandAnim);
    }
    // Example: without iv_hand_anim the first three lookups pass, the fourth breaks, and the
    // message names iv_hand_anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
