/*
 * Binds the views of layout_mine_header: an AvatarView ivAvatar, a LinearLayout nicknameContainer,
 * a TextView tvNickname, an ImageView tvNicknameHint, and TextViews tvRoleGrade and loginBtn, all
 * under a FrameLayout root. inflate creates the tree and passes it to bind, which needs all six
 * children to be present and otherwise throws naming the first absent one. The fields are public
 * and final, so callers read them directly and cannot swap a view after binding.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

/**
 * View binding for layout/layout_mine_header.xml: the views its callers look up.
 */
public final class LayoutMineHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LinearLayout nicknameContainer;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView tvNicknameHint;

  @NonNull
  public final TextView tvRoleGrade;

  @NonNull
  public final TextView loginBtn;

  private LayoutMineHeaderBinding(@NonNull FrameLayout rootView, @NonNull AvatarView ivAvatar, @NonNull LinearLayout nicknameContainer, @NonNull TextView tvNickname, @NonNull ImageView tvNicknameHint, @NonNull TextView tvRoleGrade, @NonNull TextView loginBtn) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.nicknameContainer = nicknameContainer;
    this.tvNickname = tvNickname;
    this.tvNicknameHint = tvNicknameHint;
    this.tvRoleGrade = tvRoleGrade;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated with attach set to false and added here only when attachToParent
   * is true; that case needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_mine_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order: iv_avatar, nickname_container, tv_nickname,
    // tv_nickname_hint, tv_role_grade, login_btn. The first null breaks out with its id, so a tree
    // without tv_role_grade is reported as tv_role_grade and login_btn is never searched.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.nickname_container;
      LinearLayout nicknameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nicknameContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_nickname_hint;
      ImageView tvNicknameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameHint == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_role_grade;
      TextView tvRoleGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleGrade == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // All six references are non-null here, and the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new LayoutMineHeaderBinding((FrameLayout) rootView, ivAvatar, nicknameContainer, tvNickname, tvNicknameHint, tvRoleGrade, loginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
