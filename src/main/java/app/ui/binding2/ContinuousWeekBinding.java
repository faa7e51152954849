/*
 * Holds typed references to the views of one already inflated layout whose root is a
 * ConstraintLayout. Only bind is offered, so the caller inflates the layout and passes its root
 * in. bind looks up fifteen child views by resource ID in a fixed order and stops at the first one
 * that is absent. Otherwise it builds an instance whose final fields are never reassigned.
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

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.business.exercise.continuous.widget.ExerciseWeekView;
import com.bramenia.android.vgo.stateview.VgoDataStateView;

import app.res.ViewIds;

public final class ContinuousWeekBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the ConstraintLayout it was cast to; getRoot returns this
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final LinearLayout daysContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final MyLottieView fireworkLottie;

  @NonNull
  public final ImageView fireworkWebp;

  @NonNull
  public final MyLottieView monkeyLottie;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final MyLottieView shareLottie;

  /**
   * Typed as VgoDataStateView here, while other bindings in this package bind state_view as
   * VgoStateView. The type must match what the layout declares, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final VgoDataStateView stateView;

  @NonNull
  public final CmShadowTextView againButton;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView daysDescText;

  @NonNull
  public final TextView encourageText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ExerciseWeekView weekView;

  /**
   * Stores each view as given, with no checks of its own. bind is the path that ensures every
   * argument is non-null, and a direct caller must keep this exact argument order.
   */
  public ContinuousWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBackground, @NonNull LinearLayout daysContainer,
      @NonNull ImageView shareIcon, @NonNull MyLottieView fireworkLottie,
      @NonNull ImageView fireworkWebp, @NonNull MyLottieView monkeyLottie,
      @NonNull LinearLayout shareContainer, @NonNull MyLottieView shareLottie,
      @NonNull VgoDataStateView stateView, @NonNull CmShadowTextView againButton,
      @NonNull TextView daysText, @NonNull TextView daysDescText, @NonNull TextView encourageText,
      @NonNull TextView shareText, @NonNull ExerciseWeekView weekView) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.daysContainer = daysContainer;
    this.shareIcon = shareIcon;
    this.fireworkLottie = fireworkLottie;
    this.fireworkWebp = fireworkWebp;
    this.monkeyLottie = monkeyLottie;
    this.shareContainer = shareContainer;
    this.shareLottie = shareLottie;
    this.stateView = stateView;
    this.againButton = againButton;
    this.daysText = daysText;
    this.daysDescText = daysDescText;
    this.encourageText = encourageText;
    this.shareText = shareText;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Writes the ID into id before each lookup, so when a lookup returns null the labeled break
   * leaves id holding exactly the ID that failed. Only the first missing view is reported, even if
   * several are absent.
   */
  @NonNull
  public static ContinuousWeekBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this block, so the code after the block runs only after a break,
    // which makes it the failure path.
    missingId: {
      id = ViewIds.bottom_bg;
      // findChildViewById searches below rootView. If a found view's type differs from the
      // declared variable type, the assignment throws ClassCastException instead of breaking.
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = ViewIds.days_container;
      LinearLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      id = ViewIds.icon_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_firework_lottie;
      MyLottieView fireworkLottie = ViewBindings.findChildViewById(rootView, id);
      if (fireworkLottie == null) {
        break missingId;
      }

      id = ViewIds.iv_firework_webp;
      ImageView fireworkWebp = ViewBindings.findChildViewById(rootView, id);
      if (fireworkWebp == null) {
        break missingId;
      }

      id = ViewIds.monkey_lottie;
      MyLottieView monkeyLottie = ViewBindings.findChildViewById(rootView, id);
      if (monkeyLottie == null) {
        break missingId;
      }

      id = ViewIds.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = ViewIds.share_lottie;
      MyLottieView shareLottie = ViewBindings.findChildViewById(rootView, id);
      if (shareLottie == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.tv_again;
      CmShadowTextView againButton = ViewBindings.findChildViewById(rootView, id);
      if (againButton == null) {
        break missingId;
      }

      id = ViewIds.tv_days;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = ViewIds.tv_days_desc;
      TextView daysDescText = ViewBindings.findChildViewById(rootView, id);
      if (daysDescText == null) {
        break missingId;
      }

      id = ViewIds.tv_encourage;
      TextView encourageText = ViewBindings.findChildViewById(rootView, id);
      if (encourageText == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = ViewIds.week_view;
      ExerciseWeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all fifteen lookups have succeeded.
      return new ContinuousWeekBinding((ConstraintLayout) rootView, bottomBackground, daysContainer,
          shareIcon, fireworkLottie, fireworkWebp, monkeyLottie, shareContainer, shareLottie,
          stateView, againButton, daysText, daysDescText, encourageText, shareText, weekView);
    }
    // Example: if tv_days is absent, the ten lookups before it succeed and id is ViewIds.tv_days
    // at the break. getResourceName then yields a name of the form <package>:id/tv_days.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so every public field of a returned instance
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
