/*
 * Binds a view tree with a LinearLayout root to six typed descendants: an AvatarView, a rank
 * image, a FrameLayout container and three text views. bind finds each by id below the root and
 * casts it. It then builds the holder or throws, naming the first missing id; getRoot returns the
 * root.
 */
package app.community.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import com.bramenia.android.leo.cm.qa.community.IdRes2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Its six child fields match six of BottomListBinding's by type and by id, while the list, state
 * view and bottom container are absent.
 */
public final class UserRankBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final FrameLayout rankContainer;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRank;

  public UserRankBinding(@NonNull LinearLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivRank, @NonNull FrameLayout rankContainer, @NonNull TextView tvExp,
      @NonNull TextView tvNickname, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.rankContainer = rankContainer;
    this.tvExp = tvExp;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRankBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported below.
    int id;
    // Any break skips the return and falls through to the throw, with id still set to the failed
    // lookup.
    missingId: {
      id = IdRes2.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = IdRes2.iv_rank;
      ImageView ivRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = IdRes2.rank_container;
      FrameLayout rankContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = IdRes2.tv_exp;
      TextView tvExp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = IdRes2.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // For example, if only tv_rank is missing, the first five lookups succeed, id ends as
      // IdRes2.tv_rank, and the message below names it.
      id = IdRes2.tv_rank;
      TextView tvRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even when every
      // child was found.
      return new UserRankBinding((LinearLayout) rootView, ivAvatar, ivRank, rankContainer, tvExp,
          tvNickname, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
