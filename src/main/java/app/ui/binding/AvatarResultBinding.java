/*
 * Wraps an already inflated view tree whose root is a FrameLayout and exposes four of its children
 * as typed fields. There is no inflate method, so bind must be handed a view built elsewhere. It
 * looks up each child in turn and either passes them all to the constructor or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.common.widget.ScaleLayout;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

public final class AvatarResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ScaleLayout itemContainer;

  @NonNull
  public final AvatarView avatarTwo;

  @NonNull
  public final TextView nicknameTwo;

  @NonNull
  public final TextView result;

  public AvatarResultBinding(@NonNull FrameLayout root, @NonNull ScaleLayout itemContainer,
      @NonNull AvatarView avatarTwo, @NonNull TextView nicknameTwo, @NonNull TextView result) {
    this.root = root;
    this.itemContainer = itemContainer;
    this.avatarTwo = avatarTwo;
    this.nicknameTwo = nicknameTwo;
    this.result = result;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Field names drop the id prefixes: iv_avatar_two feeds avatarTwo, tv_nickname_two feeds
    // nicknameTwo and tv_result feeds result. Renaming an id in the layout needs the matching line
    // changed here.
    missingId: {
      id = R.id.item_container;
      ScaleLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar_two;
      AvatarView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = R.id.tv_nickname_two;
      TextView nicknameTwo = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTwo == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the view passed in has another root
      // type.
      return new AvatarResultBinding((FrameLayout) rootView, itemContainer, avatarTwo, nicknameTwo,
          result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
