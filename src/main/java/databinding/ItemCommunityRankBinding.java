/*
 * Binds one row of the community ranking layout: an AvatarView, nickname, rank and exp TextViews
 * and a rank ImageView inside a FrameLayout root. Callers inflate through the overloads or pass an
 * existing row view to bind. bind checks the five ids in order and throws a NullPointerException
 * naming the first one that is absent.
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
 * View binding for layout/item_community_rank.xml: the views its callers look up.
 */
public final class ItemCommunityRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView expText;

  private ItemCommunityRankBinding(@NonNull FrameLayout rootView, @NonNull AvatarView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView rankText, @NonNull ImageView rankIcon, @NonNull TextView expText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.rankText = rankText;
    this.rankIcon = rankIcon;
    this.expText = expText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching gives the row layout params sized for that parent. With
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.item_community_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.iv_avatar;
      // AvatarView is resolved by id like any other view. A view with this id but another class
      // makes the inferred cast fail with ClassCastException before the null check runs.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.exp_text;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      // The root cast runs after the five lookups, so a root of another type fails here with
      // ClassCastException, not with the missing-view message.
      return new ItemCommunityRankBinding((FrameLayout) rootView, ivAvatar, tvNickname, rankText, rankIcon, expText);
    }
    // id names the view whose lookup failed. If rank_icon is missing, the message names rank_icon
    // and exp_text is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
