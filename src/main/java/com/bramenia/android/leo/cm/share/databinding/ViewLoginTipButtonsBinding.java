/*
 * Binds view_login_tip_buttons: a LinearLayout root with a cancel and a login CmShadowTextView. It
 * is used on its own through inflate, and ViewLoginTipAlertDialogBinding.bind also calls its bind
 * on an already inflated view, so bind is the one place both paths meet.
 */
package com.bramenia.android.leo.cm.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

/**
 * View binding for layout/view_login_tip_buttons.xml: the views its callers look up.
 */
public final class ViewLoginTipButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CmShadowTextView cancelButton;

  @NonNull
  public final CmShadowTextView loginButton;

  /**
   * Reached only from bind, after both buttons were found.
   */
  private ViewLoginTipButtonsBinding(@NonNull LinearLayout rootView, @NonNull CmShadowTextView cancelButton, @NonNull CmShadowTextView loginButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginTipButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginTipButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false in the inflater call; addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.view_login_tip_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginTipButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cancel_button is checked before login_button, so with both absent the message names
      // cancel_button.
      id = com.bramenia.android.leo.cm.R.id.cancel_button;
      CmShadowTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.login_button;
      CmShadowTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // When called from the alert dialog binding, this cast needs the view with id
      // bottom_button_binding to be a LinearLayout.
      return new ViewLoginTipButtonsBinding((LinearLayout) rootView, cancelButton, loginButton);
    }
    // Gives the failing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
