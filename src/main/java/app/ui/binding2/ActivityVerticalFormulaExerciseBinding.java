/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeated id lookups. Both inflate overloads build the tree from
 * LayoutRes2.activity_vertical_formula_exercise and hand its root to bind. bind finds each of
 * sixteen required descendants by id in a fixed order, then passes them with the cast root to the
 * constructor. If any lookup fails, bind throws instead of returning a partly filled binding, so
 * every field of a returned instance is non-null. The fields are final, so a binding reflects only
 * the tree it was bound to.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseProgressView;
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalFormulaLayout;
import com.bramenia.android.leo.cm.business.exercise.ui.StarProgressView;
import com.bramenia.android.vgo.stateview.VgoDataStateView;
import app.res.LayoutRes2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_vertical_formula_exercise.
 */
public final class ActivityVerticalFormulaExerciseBinding implements ViewBinding {
  /**
   * Outermost view of the layout: the View given to bind, cast to RelativeLayout, and the value
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View allRight;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RelativeLayout containerExercise;

  @NonNull
  public final FrameLayout flBoardContainer;

  @NonNull
  public final VerticalFormulaLayout formulaView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final VerticalExerciseProgressView progressView;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final StarProgressView starProgress;

  @NonNull
  public final VgoDataStateView stateView;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final CmShadowTextView textFinish;

  @NonNull
  public final TextView textUsedTime;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvProgress;

  public ActivityVerticalFormulaExerciseBinding(@NonNull RelativeLayout root,
      @NonNull View allRight, @NonNull LinearLayout bottomContainer,
      @NonNull RelativeLayout containerExercise, @NonNull FrameLayout flBoardContainer,
      @NonNull VerticalFormulaLayout formulaView, @NonNull ImageView ivBack,
      @NonNull VerticalExerciseProgressView progressView, @NonNull TextView skipBtn,
      @NonNull StarProgressView starProgress, @NonNull VgoDataStateView stateView,
      @NonNull View statusBarReplacer, @NonNull CmShadowTextView textFinish,
      @NonNull TextView textUsedTime, @NonNull RelativeLayout titleBar,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvProgress) {
    this.root = root;
    this.allRight = allRight;
    this.bottomContainer = bottomContainer;
    this.containerExercise = containerExercise;
    this.flBoardContainer = flBoardContainer;
    this.formulaView = formulaView;
    this.ivBack = ivBack;
    this.progressView = progressView;
    this.skipBtn = skipBtn;
    this.starProgress = starProgress;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
    this.textFinish = textFinish;
    this.textUsedTime = textUsedTime;
    this.titleBar = titleBar;
    this.titleContainer = titleContainer;
    this.tvProgress = tvProgress;
  }

  /**
   * Returns the same root instance on every call; no view is created or looked up here.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVerticalFormulaExerciseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found; lookups run in field order, so with two views missing the earlier one in this
    // sequence is reported.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below and skips the
    // constructor call, so reaching the return means all sixteen views were found.
    missingId: {
      id = ViewIds.all_right;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the declared local type, so a view with this id but another class fails here with
      // ClassCastException rather than through the missing-view path.
      View allRight = ViewBindings.findChildViewById(rootView, id);
      if (allRight == null) {
        break missingId;
      }

      id = ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.container_exercise;
      RelativeLayout containerExercise = ViewBindings.findChildViewById(rootView, id);
      if (containerExercise == null) {
        break missingId;
      }

      id = ViewIds.fl_board_container;
      FrameLayout flBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBoardContainer == null) {
        break missingId;
      }

      id = ViewIds.formula_view;
      VerticalFormulaLayout formulaView = ViewBindings.findChildViewById(rootView, id);
      if (formulaView == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.progress_view;
      VerticalExerciseProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = ViewIds.star_progress;
      StarProgressView starProgress = ViewBindings.findChildViewById(rootView, id);
      if (starProgress == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = ViewIds.text_finish;
      CmShadowTextView textFinish = ViewBindings.findChildViewById(rootView, id);
      if (textFinish == null) {
        break missingId;
      }

      id = ViewIds.text_used_time;
      TextView textUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (textUsedTime == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type with a
      // missing child reports the missing id rather than a ClassCastException.
      return new ActivityVerticalFormulaExerciseBinding((RelativeLayout) rootView, allRight,
          bottomContainer, containerExercise, flBoardContainer, formulaView, ivBack, progressView,
          skipBtn, starProgress, stateView, statusBarReplacer, textFinish, textUsedTime, titleBar,
          titleContainer, tvProgress);
    }
    // Turns the failed id into its full resource name in the package:type/entry form, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityVerticalFormulaExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerticalFormulaExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller wants attachment, because inflating with true would return
    // the parent and bind would receive the wrong view; passing parent still lets the inflater
    // create layout params suited to it.
    View root = inflater.inflate(LayoutRes2.activity_vertical_formula_exercise, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }
}
