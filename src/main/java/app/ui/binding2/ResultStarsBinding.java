/*
 * Binds an already inflated ConstraintLayout root holding a top LinearLayout, three star images,
 * and three texts for a correct count, a time and a title. bind resolves the seven IDs in order
 * and either returns an instance or throws on the first one absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ResultStarsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final TextView correctCountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Star parameters come in the order starOne, starThree, starTwo, matching the lookup order in
   * bind rather than numeric order. A direct caller passing one, two, three would swap the second
   * and third stars.
   */
  public ResultStarsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull ImageView starOne, @NonNull ImageView starThree, @NonNull ImageView starTwo,
      @NonNull TextView correctCountText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
    this.correctCountText = correctCountText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultStarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ll_top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Stars are checked one, three, two. If star_two and star_three are both absent, the
      // exception names star_three.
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

      id = ViewIds.tv_correct_count;
      TextView correctCountText = ViewBindings.findChildViewById(rootView, id);
      if (correctCountText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ResultStarsBinding((ConstraintLayout) rootView, topLayout, starOne, starThree,
          starTwo, correctCountText, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
