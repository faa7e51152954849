/*
 * Keeps typed references to the report dialog's root FrameLayout, the container that holds report
 * items and the close button. Callers get an instance through inflate or bind; bind checks that
 * both child views exist before building it, and the fields never change after.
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
 * View binding for layout/dialog_community_report.xml: the views its callers look up.
 */
public final class DialogCommunityReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout reportItemContainer;

  @NonNull
  public final TextView btnClose;

  private DialogCommunityReportBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout reportItemContainer, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.reportItemContainer = reportItemContainer;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_community_report, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.report_item_container;
      // Looks only among the root's descendants, not the root itself, and yields null when the id
      // is absent.
      FrameLayout reportItemContainer = ViewBindings.findChildViewById(rootView, id);
      // If report_item_container is absent, bind breaks before looking for btn_close, so only that
      // id is reported.
      if (reportItemContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new DialogCommunityReportBinding((FrameLayout) rootView, reportItemContainer, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
