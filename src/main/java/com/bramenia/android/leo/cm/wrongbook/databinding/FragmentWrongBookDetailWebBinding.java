/*
 * Binds the wrong book detail web layout: a VgoStateView and a BaseWebApp inside a FrameLayout
 * root. Inflating always ends in bind, which looks them up in order, state_view then web_view, and
 * builds the binding only once both are found. Otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package com.bramenia.android.leo.cm.wrongbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.vgo.stateview.VgoStateView;
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;

/**
 * View binding for layout/fragment_wrong_book_detail_web.xml: the views its callers look up.
 */
public final class FragmentWrongBookDetailWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final BaseWebApp webView;

  private FragmentWrongBookDetailWebBinding(@NonNull FrameLayout rootView, @NonNull VgoStateView stateView, @NonNull BaseWebApp webView) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongBookDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params are not applied and the caller must add the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongBookDetailWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_wrong_book_detail_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongBookDetailWebBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: state_view found but web_view not leaves id at R.id.web_view, so the message
    // reads Missing required view with ID: followed by a name ending in :id/web_view.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.web_view;
      BaseWebApp webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWrongBookDetailWebBinding((FrameLayout) rootView, stateView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
