/*
 * Binds an already inflated ConstraintLayout and five required descendants, which bind finds by
 * id; inflation is left to the caller. If any lookup returns null, bind throws with the resource
 * name of the missing id instead of returning a binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View headerBottom;

  @NonNull
  public final AvatarView avatar;

  /**
   * Resolved from ViewIds.iv_bg; the field name does not follow the id.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView tip;

  public UserHeaderBinding(@NonNull ConstraintLayout root, @NonNull View headerBottom,
      @NonNull AvatarView avatar, @NonNull ImageView background, @NonNull TextView nickname,
      @NonNull TextView tip) {
    this.root = root;
    this.headerBottom = headerBottom;
    this.avatar = avatar;
    this.background = background;
    this.nickname = nickname;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run header_bottom, iv_avatar, iv_bg, tv_nickname, then tv_tip; id keeps the one
      // being tried, so the error reports the first gap in that order.
      id = ViewIds.header_bottom;
      View headerBottom = ViewBindings.findChildViewById(rootView, id);
      if (headerBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      // The found view must be an AvatarView; a view of another class with iv_avatar fails with
      // ClassCastException at this assignment rather than through the missing-view path.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new UserHeaderBinding((ConstraintLayout) rootView, headerBottom, avatar, background,
          nickname, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
