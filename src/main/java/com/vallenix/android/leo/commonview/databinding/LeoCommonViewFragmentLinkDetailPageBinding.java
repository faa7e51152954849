/*
 * Binds the link detail page layout to typed fields. inflate turns the layout resource into views
 * and hands the root to bind, which finds the state view by id and wraps it together with the
 * root. The root must be a FrameLayout, because bind casts it. When the state view is absent, bind
 * throws a NullPointerException that names the missing id's resource.
 */
package com.vallenix.android.leo.commonview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.vgo.stateview.VgoStateView;

/**
 * View binding for layout/leo_common_view_fragment_link_detail_page.xml: the views its callers look up.
 */
public final class LeoCommonViewFragmentLinkDetailPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VgoStateView stateView;

  private LeoCommonViewFragmentLinkDetailPageBinding(@NonNull FrameLayout rootView, @NonNull VgoStateView stateView) {
    this.rootView = rootView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeoCommonViewFragmentLinkDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeoCommonViewFragmentLinkDetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached so that parent only supplies layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.leo_common_view_fragment_link_detail_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeoCommonViewFragmentLinkDetailPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path, which reports the
    // last id it tried.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new LeoCommonViewFragmentLinkDetailPageBinding((FrameLayout) rootView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
