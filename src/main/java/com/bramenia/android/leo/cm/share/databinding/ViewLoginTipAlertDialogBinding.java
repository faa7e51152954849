/*
 * Binds view_login_tip_alert_dialog: a FrameLayout root with a check container, an info container,
 * a description text, a CheckBox and an included button row. bind finds the four plain children,
 * then finds the included row's root by id and hands it to ViewLoginTipButtonsBinding.bind, so the
 * result nests a second binding. Either bind can throw, and the whole binding is built only when
 * both succeed.
 */
package com.bramenia.android.leo.cm.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/view_login_tip_alert_dialog.xml: the views its callers look up.
 */
public final class ViewLoginTipAlertDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout checkContainer;

  @NonNull
  public final View containerInfo;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A nested binding, not a view; its cancelButton and loginButton are reached through it, and its
   * getRoot gives the included LinearLayout.
   */
  @NonNull
  public final ViewLoginTipButtonsBinding bottomButtonBinding;

  private ViewLoginTipAlertDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout checkContainer, @NonNull View containerInfo, @NonNull TextView descriptionText, @NonNull CheckBox checkBox, @NonNull ViewLoginTipButtonsBinding bottomButtonBinding) {
    this.rootView = rootView;
    this.checkContainer = checkContainer;
    this.containerInfo = containerInfo;
    this.descriptionText = descriptionText;
    this.checkBox = checkBox;
    this.bottomButtonBinding = bottomButtonBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginTipAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginTipAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.view_login_tip_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginTipAlertDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; nested lookups in ViewLoginTipButtonsBinding.bind do not
    // change it.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.check_container;
      FrameLayout checkContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.container_info;
      View containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.bottom_button_binding;
      // Only the view with id bottom_button_binding is needed here; its own children are checked
      // by the nested bind.
      View bottomButtonBindingView = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonBindingView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming cancel_button or login_button,
      // which bypasses this block's handler. It throws a ClassCastException if the view is not a
      // LinearLayout.
      ViewLoginTipButtonsBinding bottomButtonBinding = ViewLoginTipButtonsBinding.bind(bottomButtonBindingView);

      return new ViewLoginTipAlertDialogBinding((FrameLayout) rootView, checkContainer, containerInfo, descriptionText, checkBox, bottomButtonBinding);
    }
    // Reached only through a break, so the message names one of this layout's five ids, never an
    // id of the button row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
