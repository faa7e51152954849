/*
 * Wraps an already inflated tree with a ConstraintLayout root holding an avatar view and a
 * nickname text. bind looks up both by ID and throws a NullPointerException naming the first ID it
 * does not find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This binding casts iv_avatar to AvatarView, while ChallengeExerciseResultBinding casts the
   * same ID to ImageView, so the expected class depends on which layout is bound.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new UserInfoBinding((ConstraintLayout) rootView, ivAvatar, tvNickname);
    }
    // Example: if iv_avatar is found but tv_nickname is not, id is ViewIds.tv_nickname here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
