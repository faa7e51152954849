/*
 * Holds direct references to an avatar item's views, a FrameLayout flAvatar, an AvatarView and a
 * name TextView, so callers skip repeated view lookups. inflate builds the
 * layout_avatar_pendant_item tree and hands its root to bind, which checks each id in turn and
 * either returns a fully populated binding or throws. The fields are final, so a binding stays
 * tied to the tree it was bound to.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

/**
 * View binding for layout/layout_avatar_pendant_item.xml: the views its callers look up.
 */
public final class LayoutAvatarPendantItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView tvName;

  private LayoutAvatarPendantItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAvatar, @NonNull AvatarView avatarView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.avatarView = avatarView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form with no parent and no attachment, so the root gets no parent layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutAvatarPendantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarPendantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_avatar_pendant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarPendantItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutAvatarPendantItemBinding((FrameLayout) rootView, flAvatar, avatarView, tvName);
    }
    // getResourceName turns the failing int id into its full resource name so the exception
    // identifies the view, for example the fl_avatar entry when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
