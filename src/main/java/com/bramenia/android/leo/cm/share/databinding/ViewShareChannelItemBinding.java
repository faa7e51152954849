/*
 * Turns the share channel item layout into typed views. Both inflate forms end in bind, which
 * finds share_icon and then share_text inside the root and hands them, with the root cast to
 * FrameLayout, to the private constructor; a view inflated elsewhere can go straight to bind.
 */
package com.bramenia.android.leo.cm.share.databinding;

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
 * View binding for layout/view_share_channel_item.xml: the views its callers look up.
 */
public final class ViewShareChannelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  private ViewShareChannelItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView shareIcon, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only so the root gets layout params suited to it; attaching is left to
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.view_share_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view, so the message names it:
    // share_icon found but share_text not gives a name ending in :id/share_text.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      return new ViewShareChannelItemBinding((FrameLayout) rootView, shareIcon, shareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
