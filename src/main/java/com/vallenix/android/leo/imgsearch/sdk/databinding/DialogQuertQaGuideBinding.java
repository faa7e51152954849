/*
 * Keeps typed references to the guide dialog's root FrameLayout, its content container and the
 * goToUgcButton and notGoToUgcButton views. Both inflate overloads end in bind, which insists on
 * all three children and returns a holder whose fields never change.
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

/**
 * View binding for layout/dialog_quert_qa_guide.xml: the views its callers look up.
 */
public final class DialogQuertQaGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView goToUgcButton;

  @NonNull
  public final TextView notGoToUgcButton;

  private DialogQuertQaGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer, @NonNull TextView goToUgcButton, @NonNull TextView notGoToUgcButton) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.goToUgcButton = goToUgcButton;
    this.notGoToUgcButton = notGoToUgcButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so it is the layout's root, not any parent
    // it was added to.
    return rootView;
  }

  @NonNull
  public static DialogQuertQaGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuertQaGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // inflate still returns the root itself; attaching happens below only on request.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_quert_qa_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuertQaGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.content_container;
      // findChildViewById searches the root's descendants and returns null for an absent id, which
      // the check below turns into a break.
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.go_to_ugc_button;
      TextView goToUgcButton = ViewBindings.findChildViewById(rootView, id);
      if (goToUgcButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.not_go_to_ugc_button;
      TextView notGoToUgcButton = ViewBindings.findChildViewById(rootView, id);
      if (notGoToUgcButton == null) {
        break missingId;
      }

      return new DialogQuertQaGuideBinding((FrameLayout) rootView, contentContainer, goToUgcButton, notGoToUgcButton);
    }
    // Reached only after a break; the message carries the resource name of the one view not found,
    // for example package:id/not_go_to_ugc_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
