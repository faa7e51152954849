/*
 * Binds the shareable challenge-result layout under a FrameLayout root: an AvatarView, TextViews
 * for nickname, keypoint name, rank and participant count, and a bottom LinearLayout. The two
 * inflate overloads and a direct call all lead to bind, which checks the six ids in order and
 * returns a holder only when every one is found. The first missing id raises a
 * NullPointerException carrying its resource name, and the later ids are not looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

/**
 * View binding for layout/layout_challenge_result_share.xml: the views its callers look up.
 */
public final class LayoutChallengeResultShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvKeypointName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvParticipantCount;

  @NonNull
  public final LinearLayout llBottom;

  private LayoutChallengeResultShareBinding(@NonNull FrameLayout rootView, @NonNull AvatarView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvKeypointName, @NonNull TextView tvRank, @NonNull TextView tvParticipantCount, @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvKeypointName = tvKeypointName;
    this.tvRank = tvRank;
    this.tvParticipantCount = tvParticipantCount;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeResultShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeResultShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params whether or not
    // the view is then added. Adding requires a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_challenge_result_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeResultShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.iv_avatar;
      // The ranking-row binding uses the same id names, but this lookup searches only within this
      // root, so the two layouts do not interfere.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_keypoint_name;
      TextView tvKeypointName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypointName == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_participant_count;
      TextView tvParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantCount == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The root is cast after the six lookups, and a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new LayoutChallengeResultShareBinding((FrameLayout) rootView, ivAvatar, tvNickname, tvKeypointName, tvRank, tvParticipantCount, llBottom);
    }
    // If tv_rank is missing, id still holds its value, tv_participant_count and ll_bottom are
    // skipped, and the message names tv_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
