/*
 * Binds the eleven views of the continuous-exercise fragment layout under a FrameLayout root,
 * among them three LottieAnimationView instances, a VgoDataStateView and an ExerciseWeekView.
 * Inflation through either overload flows into bind, which looks up each id in declaration order
 * and returns a holder only when every lookup succeeds. A missing view stops the lookups at once
 * and raises a NullPointerException naming that id. A layout edit that drops or renames any of
 * these ids therefore fails the first time the screen is bound, not later when the view is used.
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
import com.airbnb.lottie.LottieAnimationView;
import com.bramenia.android.leo.cm.business.exercise.continuous.widget.ExerciseWeekView;
import com.bramenia.android.vgo.stateview.VgoDataStateView;

/**
 * View binding for layout/fragment_continuous_exercise.xml: the views its callers look up.
 */
public final class FragmentContinuousExerciseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout daysContainer;

  @NonNull
  public final LottieAnimationView shareLottie;

  @NonNull
  public final VgoDataStateView stateView;

  @NonNull
  public final ImageView ivFireworkWebp;

  @NonNull
  public final LottieAnimationView ivFireworkLottie;

  @NonNull
  public final TextView encourageText;

  @NonNull
  public final LottieAnimationView monkeyLottie;

  @NonNull
  public final TextView againButton;

  @NonNull
  public final FrameLayout shareContainer;

  @NonNull
  public final ExerciseWeekView weekView;

  @NonNull
  public final TextView tvDays;

  private FragmentContinuousExerciseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout daysContainer, @NonNull LottieAnimationView shareLottie, @NonNull VgoDataStateView stateView, @NonNull ImageView ivFireworkWebp, @NonNull LottieAnimationView ivFireworkLottie, @NonNull TextView encourageText, @NonNull LottieAnimationView monkeyLottie, @NonNull TextView againButton, @NonNull FrameLayout shareContainer, @NonNull ExerciseWeekView weekView, @NonNull TextView tvDays) {
    this.rootView = rootView;
    this.daysContainer = daysContainer;
    this.shareLottie = shareLottie;
    this.stateView = stateView;
    this.ivFireworkWebp = ivFireworkWebp;
    this.ivFireworkLottie = ivFireworkLottie;
    this.encourageText = encourageText;
    this.monkeyLottie = monkeyLottie;
    this.againButton = againButton;
    this.shareContainer = shareContainer;
    this.weekView = weekView;
    this.tvDays = tvDays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContinuousExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the two-argument form with no parent, so the returned root is
    // detached and has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContinuousExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent without attaching and is added only when asked, so
    // it gets layout params from the parent either way. A null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_continuous_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContinuousExerciseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.days_container;
      // findChildViewById is generic and its result is cast to the declared local type. A view
      // with the right id but a different class therefore throws ClassCastException here, before
      // the null check, which only catches absent ids.
      FrameLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_lottie;
      LottieAnimationView shareLottie = ViewBindings.findChildViewById(rootView, id);
      if (shareLottie == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.state_view;
      // Custom view types such as VgoDataStateView and ExerciseWeekView are matched by id alone.
      // The layout must declare them with these exact classes or a subclass for the assignment to
      // succeed.
      VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_firework_webp;
      ImageView ivFireworkWebp = ViewBindings.findChildViewById(rootView, id);
      if (ivFireworkWebp == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_firework_lottie;
      LottieAnimationView ivFireworkLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivFireworkLottie == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.encourage_text;
      TextView encourageText = ViewBindings.findChildViewById(rootView, id);
      if (encourageText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.monkey_lottie;
      LottieAnimationView monkeyLottie = ViewBindings.findChildViewById(rootView, id);
      if (monkeyLottie == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.again_button;
      TextView againButton = ViewBindings.findChildViewById(rootView, id);
      if (againButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_container;
      FrameLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.week_view;
      ExerciseWeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // Constructor arguments follow field order. The root is cast last, after every child was
      // found, so a root that is not a FrameLayout throws ClassCastException rather than the
      // missing-view exception.
      return new FragmentContinuousExerciseBinding((FrameLayout) rootView, daysContainer, shareLottie, stateView, ivFireworkWebp, ivFireworkLottie, encourageText, monkeyLottie, againButton, shareContainer, weekView, tvDays);
    }
    // id still holds the id whose lookup returned null. For example, if week_view is absent, the
    // ten earlier lookups succeeded, tv_days is never tried, and the message names week_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
