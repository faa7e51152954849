/*
 * Binds fragment_community_rank: a FrameLayout root with a VgoStateView, a RecyclerView and a
 * bottom FrameLayout. It also holds a rank label and icon, an AvatarView, a nickname and an
 * experience text. inflate builds the tree and calls bind, which resolves the eight ids in order
 * and returns a binding only when all are present. Each field is final and fixed by the private
 * constructor, so one binding always refers to the same views.
 */
package com.bramenia.android.leo.cm.qa.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import com.bramenia.android.vgo.stateview.VgoStateView;

/**
 * View binding for layout/fragment_community_rank.xml: the views its callers look up.
 */
public final class FragmentCommunityRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView expText;

  /**
   * Only bind calls this; the three TextView arguments are positional, so rankText, nickname and
   * expText must stay in the same order as the call in bind.
   */
  private FragmentCommunityRankBinding(@NonNull FrameLayout rootView, @NonNull VgoStateView stateView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout bottomContainer, @NonNull TextView rankText, @NonNull ImageView rankIcon, @NonNull AvatarView ivAvatar, @NonNull TextView nickname, @NonNull TextView expText) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.recyclerView = recyclerView;
    this.bottomContainer = bottomContainer;
    this.rankText = rankText;
    this.rankIcon = rankIcon;
    this.ivAvatar = ivAvatar;
    this.nickname = nickname;
    this.expText = expText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater make layout params from it, while attaching stays with
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_community_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityRankBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so the throw after the block reports the one that
    // failed.
    int id;
    missingId: {
      // state_view is looked up first; a layout missing both it and exp_text is reported as
      // missing state_view.
      id = com.bramenia.android.leo.cm.R.id.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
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

      id = com.bramenia.android.leo.cm.R.id.iv_avatar;
      // The generic lookup casts to AvatarView here; a view of another class under iv_avatar
      // throws ClassCastException.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.exp_text;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      // Casting the root requires a FrameLayout top view.
      return new FragmentCommunityRankBinding((FrameLayout) rootView, stateView, recyclerView, bottomContainer, rankText, rankIcon, ivAvatar, nickname, expText);
    }
    // getResourceName renders the failing id as package:type/name for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
