/*
 * Wraps a view tree whose root is a RelativeLayout and keeps typed references to nine of its
 * descendants, among them a RecyclerView and a VgoStateView. bind looks each id up under the root
 * and casts it. It then either builds the holder or throws, naming the first id it could not find;
 * getRoot returns that root.
 */
package app.community.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import com.bramenia.android.leo.cm.qa.community.IdRes2;
import com.bramenia.android.vgo.stateview.VgoStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the constructor; the class holds no list data, adapter or
 * state of its own.
 */
public final class BottomListBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final FrameLayout rankContainer;

  /**
   * The RecyclerView and VgoStateView are exposed as found; nothing here attaches an adapter or
   * sets a state, so that is left to the code using the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRank;

  public BottomListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivRank, @NonNull FrameLayout rankContainer,
      @NonNull RecyclerView recyclerView, @NonNull VgoStateView stateView, @NonNull TextView tvExp,
      @NonNull TextView tvNickname, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.rankContainer = rankContainer;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tvExp = tvExp;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported below.
    int id;
    // Any break leaves this block for the throw below, with id set to the lookup that failed.
    missingId: {
      id = IdRes2.bottom_container;
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // ivAvatar, tvNickname and the rank views use the same ids as in UserRankBinding, so each
      // binding finds its own copy only within the root it is given.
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

      id = IdRes2.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes2.state_view;
      VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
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

      id = IdRes2.tv_rank;
      TextView tvRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Casting the root can still throw ClassCastException if bind was handed a view that is not
      // a RelativeLayout.
      return new BottomListBinding((RelativeLayout) rootView, bottomContainer, ivAvatar, ivRank,
          rankContainer, recyclerView, stateView, tvExp, tvNickname, tvRank);
    }
    // For example, if the state view is missing, id is IdRes2.state_view after the sixth lookup,
    // and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
