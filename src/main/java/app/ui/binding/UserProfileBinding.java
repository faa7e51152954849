/*
 * Binds a RelativeLayout root and eight children of a user profile layout, including an AvatarView
 * and several containers, working on a root that is already inflated. bind looks the children up
 * in alphabetical order of their ids and builds the binding only after all eight are found. Every
 * child, including each container, is found from the same root, so a caller reaches each one
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final CmShadowTextView loginBtn;

  @NonNull
  public final LinearLayout nicknameContainer;

  @NonNull
  public final TextView tvNickname;

  /**
   * This field is typed as ImageView because bind looks up tv_nickname_hint as an ImageView, so
   * code that uses it must treat it as an image view and not as text.
   */
  @NonNull
  public final ImageView tvNicknameHint;

  @NonNull
  public final TextView tvRoleGrade;

  /**
   * Takes the views in the same order as the fields, and bind supplies all of them non-null.
   */
  public UserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull LinearLayout infoContainer,
      @NonNull AvatarView ivAvatar, @NonNull CmShadowTextView loginBtn,
      @NonNull LinearLayout nicknameContainer, @NonNull TextView tvNickname,
      @NonNull ImageView tvNicknameHint, @NonNull TextView tvRoleGrade) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.infoContainer = infoContainer;
    this.ivAvatar = ivAvatar;
    this.loginBtn = loginBtn;
    this.nicknameContainer = nicknameContainer;
    this.tvNickname = tvNickname;
    this.tvNicknameHint = tvNicknameHint;
    this.tvRoleGrade = tvRoleGrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // If avatar_container, info_container and iv_avatar exist but login_btn is missing, id is
    // R.id.login_btn at the break and the message names that id.
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.login_btn;
      CmShadowTextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.nickname_container;
      LinearLayout nicknameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nicknameContainer == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_hint;
      // The result is assigned to an ImageView, so a view of another type under this id fails with
      // a ClassCastException at this line.
      ImageView tvNicknameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameHint == null) {
        break missingId;
      }

      id = R.id.tv_role_grade;
      TextView tvRoleGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleGrade == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, and all eight children are non-null here.
      return new UserProfileBinding((RelativeLayout) rootView, avatarContainer, infoContainer,
          ivAvatar, loginBtn, nicknameContainer, tvNickname, tvNicknameHint, tvRoleGrade);
    }
    // Only a break gets here, so id is the first id in the order above that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
