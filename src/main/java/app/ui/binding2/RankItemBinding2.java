/*
 * Binds an already inflated RelativeLayout whose inflation is left to the caller. bind resolves
 * seven descendants by id and uses the root itself as itemContainer, so root and itemContainer are
 * one instance. A missing id makes bind throw rather than return a binding with null fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankItemBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AvatarView avatar;

  /**
   * An ImageView found by ViewIds.iv_rank, separate from rankText, which comes from tv_rank.
   */
  @NonNull
  public final ImageView rank;

  /**
   * Not a separate child: bind sets it to rootView, so it always equals root.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  public RankItemBinding2(@NonNull RelativeLayout root, @NonNull FrameLayout headerContainer,
      @NonNull ImageView arrow, @NonNull AvatarView avatar, @NonNull ImageView rank,
      @NonNull RelativeLayout itemContainer, @NonNull TextView nameText,
      @NonNull TextView rankText, @NonNull TextView scoreText) {
    this.root = root;
    this.headerContainer = headerContainer;
    this.arrow = arrow;
    this.avatar = avatar;
    this.rank = rank;
    this.itemContainer = itemContainer;
    this.nameText = nameText;
    this.rankText = rankText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.iv_rank;
      ImageView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // Taken from rootView because findChildViewById searches only below the root. The cast
      // happens after the first four lookups, so a root of another type with those views present
      // throws ClassCastException before tv_name is checked.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // itemContainer and the first argument are the same object, cast twice from rootView.
      return new RankItemBinding2((RelativeLayout) rootView, headerContainer, arrow, avatar, rank,
          itemContainer, nameText, rankText, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
