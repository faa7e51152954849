/*
 * Gives typed access to the rank provider layout: a root frame plus seven views for a ranked
 * user's name, avatar, score, rank image, rank text and an arrow. Both inflate overloads end in
 * bind, which resolves every id once and throws if any is absent. The binding therefore holds only
 * non-null views. Callers keep it and read the views through its fields.
 */
package databinding;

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
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

/**
 * View binding for layout/view_challenge_rank_provider.xml: the views its callers look up.
 */
public final class ViewChallengeRankProviderBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; every public field is one of its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final FrameLayout itemContainer;

  /**
   * An image view for the rank, separate from rankText. The layout can therefore show a rank
   * either as a picture or as text.
   */
  @NonNull
  public final ImageView rank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView rankText;

  private ViewChallengeRankProviderBinding(@NonNull FrameLayout rootView, @NonNull TextView nameText, @NonNull AvatarView ivAvatar, @NonNull FrameLayout itemContainer, @NonNull ImageView rank, @NonNull TextView tvScore, @NonNull ImageView ivArrow, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.ivAvatar = ivAvatar;
    this.itemContainer = itemContainer;
    this.rank = rank;
    this.tvScore = tvScore;
    this.ivArrow = ivArrow;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeRankProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params that fit it without attaching. The
   * addView below then attaches, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ViewChallengeRankProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.view_challenge_rank_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: name, avatar, container, rank image, score, arrow, rank text. If
   * several ids are absent, only the first in this order is reported.
   */
  @NonNull
  public static ViewChallengeRankProviderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view that was not found, and the code after the block turns it
    // into its resource name for the exception message.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.item_container;
      FrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank;
      ImageView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ViewChallengeRankProviderBinding((FrameLayout) rootView, nameText, ivAvatar, itemContainer, rank, tvScore, ivArrow, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
