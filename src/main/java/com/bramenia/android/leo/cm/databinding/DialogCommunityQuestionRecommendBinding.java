/*
 * Gives typed access to the six child views of the dialog_community_question_recommend layout and
 * to its FrameLayout root. Both inflate overloads funnel into bind, which looks each view up by
 * id. bind either returns a filled binding or throws, naming the first id it could not find. The
 * fields are set once in the private constructor and never change.
 */
package com.bramenia.android.leo.cm.databinding;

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
 * View binding for layout/dialog_community_question_recommend.xml: the views its callers look up.
 */
public final class DialogCommunityQuestionRecommendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnAnswer;

  @NonNull
  public final ImageView ivQuestionDes;

  @NonNull
  public final TextView tvQuestionDes;

  /**
   * AvatarView is a custom view, and the lookup is typed to it, so a view of another class under
   * avatar_view fails with a ClassCastException in bind.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView tvUserInfo;

  private DialogCommunityQuestionRecommendBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull TextView btnAnswer, @NonNull ImageView ivQuestionDes, @NonNull TextView tvQuestionDes, @NonNull AvatarView avatarView, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnAnswer = btnAnswer;
    this.ivQuestionDes = ivQuestionDes;
    this.tvQuestionDes = tvQuestionDes;
    this.avatarView = avatarView;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityQuestionRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityQuestionRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params; attaching, when asked
    // for, is done by addView below.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_community_question_recommend, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityQuestionRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the
    // missing view's id. The order of the lookups therefore decides which id is reported when
    // several are missing.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_answer;
      TextView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_question_des;
      ImageView ivQuestionDes = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionDes == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_question_des;
      TextView tvQuestionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDes == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new DialogCommunityQuestionRecommendBinding((FrameLayout) rootView, ivClose, btnAnswer, ivQuestionDes, tvQuestionDes, avatarView, tvUserInfo);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
