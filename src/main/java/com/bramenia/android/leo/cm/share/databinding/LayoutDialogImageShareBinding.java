/*
 * Binds layout_dialog_image_share: a FrameLayout root containing a render FrameLayout, a close
 * view and a RecyclerView of channels. Inflation goes through inflate into bind, which looks the
 * three ids up in order and fails fast on the first one absent.
 */
package com.bramenia.android.leo.cm.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_dialog_image_share.xml: the views its callers look up.
 */
public final class LayoutDialogImageShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout renderContainer;

  /**
   * Plain View, so whatever view class carries the close id passes the lookup.
   */
  @NonNull
  public final View close;

  @NonNull
  public final RecyclerView channelContainer;

  private LayoutDialogImageShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout renderContainer, @NonNull View close, @NonNull RecyclerView channelContainer) {
    this.rootView = rootView;
    this.renderContainer = renderContainer;
    this.close = close;
    this.channelContainer = channelContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogImageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogImageShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced false; when attachToParent is true, addView adds the root as the parent's
    // last child, and parent must be non-null.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_dialog_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogImageShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // render_container is checked first, so it is the id reported if several are missing.
      id = com.bramenia.android.leo.cm.R.id.render_container;
      FrameLayout renderContainer = ViewBindings.findChildViewById(rootView, id);
      if (renderContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.channel_container;
      RecyclerView channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutDialogImageShareBinding((FrameLayout) rootView, renderContainer, close, channelContainer);
    }
    // The message gives the resource name of the failing id rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
