/*
 * Holds typed references to the views of one answer-result layout whose root is a FrameLayout.
 * bind searches beneath the root for seven ids in a fixed order and casts each view it finds to
 * its expected type. If all seven are found, they go to the constructor; the first id that finds
 * nothing ends the search and is reported by resource name in a NullPointerException. The object
 * only stores the references, and callers read the public fields after bind returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnswerResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTop;

  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * avatarView is looked up under the iv_avatar id, so the field name and the id differ.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ShapeableImageView ivResult;

  @NonNull
  public final TextView tvCorrectTip;

  @NonNull
  public final TextView tvNickname;

  public AnswerResultBinding(@NonNull FrameLayout rootView, @NonNull View bgBottom,
      @NonNull View bgTop, @NonNull ConstraintLayout itemContainer,
      @NonNull AvatarView avatarView, @NonNull ShapeableImageView ivResult,
      @NonNull TextView tvCorrectTip, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.itemContainer = itemContainer;
    this.avatarView = avatarView;
    this.ivResult = ivResult;
    this.tvCorrectTip = tvCorrectTip;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's FrameLayout, or the cast in the return throws
   * ClassCastException. Each lookup cast also throws if a view with a matching id has a different
   * type.
   */
  @NonNull
  public static AnswerResultBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    // Any break leaves this block with id still holding the failed lookup's id. For example, if
    // bg_bottom is found but bg_top is not, the message names bg_top and no later id is checked.
    missingId: {
      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.item_container;
      ConstraintLayout itemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ShapeableImageView ivResult = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_correct_tip;
      TextView tvCorrectTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectTip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found, so a missing child is reported
      // before a wrong root type.
      return new AnswerResultBinding((FrameLayout) rootView, bgBottom, bgTop, itemContainer,
          avatarView, ivResult, tvCorrectTip, tvNickname);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
