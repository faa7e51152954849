/*
 * Binds a user-info block whose ConstraintLayout root holds an AvatarView, a FrameLayout under
 * fl_avatar and a name TextView. bind resolves avatar_view, fl_avatar and tv_name in that order.
 * It throws a NullPointerException naming the first id that finds nothing, and otherwise returns
 * all four views in one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * avatarView is found by its own id anywhere beneath the root; nothing here checks that it sits
   * inside avatarContainer.
   */
  @NonNull
  public final AvatarView avatarView;

  /**
   * Bound from the fl_avatar id, so the field name and the id differ.
   */
  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final TextView tvName;

  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull FrameLayout avatarContainer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarContainer = avatarContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast in the return runs only after all three children
   * are found, so a missing child is reported first.
   */
  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new UserInfoBinding((ConstraintLayout) rootView, avatarView, avatarContainer, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
