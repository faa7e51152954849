/*
 * Binds the user profile screen to typed fields: a nickname EditText, grade and role containers,
 * an AvatarView, a rank selector, a title bar and several TextViews under a LinearLayout root.
 * inflate inflates R.layout.activity_user_profile, optionally adds it to a parent, and then calls
 * bind. bind resolves twelve child ids in the fixed order of the fields and either builds the
 * binding or throws a NullPointerException that names the first id it could not find. Every field
 * is final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.leo.cm.R;
import app.res.ViewIds;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that class; getRoot returns this
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final FrameLayout gradeContainer;

  /**
   * The found view is cast to AvatarView when it is assigned in bind, so iv_avatar in the layout
   * must be of that class.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivRankSelector;

  @NonNull
  public final ConstraintLayout rankNicknameContainer;

  @NonNull
  public final FrameLayout roleContainer;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final LeoTitleBar titleBar;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvRankHint1;

  @NonNull
  public final TextView tvRankHint2;

  @NonNull
  public final TextView tvRole;

  /**
   * Assigns each view as given, with no runtime null check, so direct callers are responsible for
   * passing views from the same tree.
   */
  public ActivityUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editNickname, @NonNull FrameLayout gradeContainer,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivRankSelector,
      @NonNull ConstraintLayout rankNicknameContainer, @NonNull FrameLayout roleContainer,
      @NonNull View statusBarReplacer, @NonNull LeoTitleBar titleBar, @NonNull TextView tvGrade,
      @NonNull TextView tvRankHint1, @NonNull TextView tvRankHint2, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.editNickname = editNickname;
    this.gradeContainer = gradeContainer;
    this.ivAvatar = ivAvatar;
    this.ivRankSelector = ivRankSelector;
    this.rankNicknameContainer = rankNicknameContainer;
    this.roleContainer = roleContainer;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
    this.tvGrade = tvGrade;
    this.tvRankHint1 = tvRankHint1;
    this.tvRankHint2 = tvRankHint2;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root with parent.addView when attachToParent is true,
   * which requires a non-null parent in that case.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the LinearLayout root of this layout. Any other root class fails at the cast in the
   * final return, only after all twelve lookups succeed.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.edit_nickname;
      // findChildViewById returns null rather than throwing when no child has the id, and the
      // break that follows carries that id to the message below.
      EditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = ViewIds.grade_container;
      FrameLayout gradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (gradeContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_rank_selector;
      ImageView ivRankSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivRankSelector == null) {
        break missingId;
      }

      id = ViewIds.rank_nickname_container;
      ConstraintLayout rankNicknameContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankNicknameContainer == null) {
        break missingId;
      }

      id = ViewIds.role_container;
      FrameLayout roleContainer = ViewBindings.findChildViewById(rootView, id);
      if (roleContainer == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      LeoTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      // tv_rank_hint1 is checked before tv_rank_hint2, so if both are absent the message names
      // tv_rank_hint1.
      id = ViewIds.tv_rank_hint1;
      TextView tvRankHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRankHint1 == null) {
        break missingId;
      }

      id = ViewIds.tv_rank_hint2;
      TextView tvRankHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRankHint2 == null) {
        break missingId;
      }

      id = ViewIds.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order. Four TextViews sit next to each other there,
      // so a swap would still compile but point fields at the wrong views.
      return new ActivityUserProfileBinding((LinearLayout) rootView, editNickname, gradeContainer,
          ivAvatar, ivRankSelector, rankNicknameContainer, roleContainer, statusBarReplacer,
          titleBar, tvGrade, tvRankHint1, tvRankHint2, tvRole);
    }
    // Converts the failed id into its resource name so the exception identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
