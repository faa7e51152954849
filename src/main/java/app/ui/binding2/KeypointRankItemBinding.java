/*
 * Wraps one already inflated row whose root is a FrameLayout and exposes its thirteen child views
 * as final fields. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. Only after every lookup succeeds does it cast the root and
 * call the constructor, so every field of a returned instance refers to a found view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;

public final class KeypointRankItemBinding implements ViewBinding {
  /**
   * The row root itself; bind casts the passed view to FrameLayout to fill this field.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * All of these views are found by searching within the row root and kept for the life of this
   * binding.
   */
  @NonNull
  public final CmShadowLayout itemBg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivKeypoint;

  @NonNull
  public final ImageView ivTrophy;

  /**
   * A ConstraintLayout inside the row root; bind requires the found view to have that type.
   */
  @NonNull
  public final ConstraintLayout rankContainer;

  /**
   * The three star fields are found separately; bind checks them in the order one, three, two, so
   * if both star_three and star_two are absent, star_three is reported.
   */
  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final TextView tvKeypointName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final CmShadowTextView tvStartChallenge;

  @NonNull
  public final CmShadowTextView tvStartExercise;

  /**
   * Stores what it is given without checks; a caller bypassing bind must supply every view itself.
   */
  public KeypointRankItemBinding(@NonNull FrameLayout rootView,
      @NonNull CmShadowLayout itemBg, @NonNull ImageView ivArrow,
      @NonNull ShapeableImageView ivKeypoint, @NonNull ImageView ivTrophy,
      @NonNull ConstraintLayout rankContainer, @NonNull ImageView starOne,
      @NonNull ImageView starThree, @NonNull ImageView starTwo, @NonNull TextView tvKeypointName,
      @NonNull TextView tvRank, @NonNull TextView tvSpeed,
      @NonNull CmShadowTextView tvStartChallenge,
      @NonNull CmShadowTextView tvStartExercise) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivArrow = ivArrow;
    this.ivKeypoint = ivKeypoint;
    this.ivTrophy = ivTrophy;
    this.rankContainer = rankContainer;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
    this.tvKeypointName = tvKeypointName;
    this.tvRank = tvRank;
    this.tvSpeed = tvSpeed;
    this.tvStartChallenge = tvStartChallenge;
    this.tvStartExercise = tvStartExercise;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only binds an existing row view, as for list items. The first missing child aborts with its
   * resource name, and the root must be a FrameLayout (bound also as a rank row by ExerciseRankFragment).
   */
  @NonNull
  public static KeypointRankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found; if
    // item_bg and iv_arrow exist but iv_keypoint does not, the message names iv_keypoint.
    missingId: {
      id = ViewIds.item_bg;
      CmShadowLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_keypoint;
      // Found views take the type of the variable they are assigned to, so a view of another class
      // under this id fails with ClassCastException, not with the missing-view message.
      ShapeableImageView ivKeypoint = ViewBindings.findChildViewById(rootView, id);
      if (ivKeypoint == null) {
        break missingId;
      }

      id = ViewIds.iv_trophy;
      ImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = ViewIds.rank_container;
      ConstraintLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = ViewIds.star_one;
      ImageView starOne = ViewBindings.findChildViewById(rootView, id);
      if (starOne == null) {
        break missingId;
      }

      id = ViewIds.star_three;
      ImageView starThree = ViewBindings.findChildViewById(rootView, id);
      if (starThree == null) {
        break missingId;
      }

      id = ViewIds.star_two;
      ImageView starTwo = ViewBindings.findChildViewById(rootView, id);
      if (starTwo == null) {
        break missingId;
      }

      id = ViewIds.tv_keypoint_name;
      TextView tvKeypointName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypointName == null) {
        break missingId;
      }

      id = ViewIds.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = ViewIds.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // tv_start_challenge and tv_start_exercise are both required, so a row layout must contain
      // both, whatever the caller later shows or hides.
      id = ViewIds.tv_start_challenge;
      CmShadowTextView tvStartChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvStartChallenge == null) {
        break missingId;
      }

      id = ViewIds.tv_start_exercise;
      CmShadowTextView tvStartExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvStartExercise == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must be a FrameLayout or the
      // cast throws ClassCastException.
      return new KeypointRankItemBinding((FrameLayout) rootView, itemBg, ivArrow, ivKeypoint,
          ivTrophy, rankContainer, starOne, starThree, starTwo, tvKeypointName, tvRank, tvSpeed,
          tvStartChallenge, tvStartExercise);
    }
    // Resolves the failing id to its resource name so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
