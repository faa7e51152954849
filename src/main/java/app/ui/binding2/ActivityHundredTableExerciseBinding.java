/*
 * Holds direct references to the views of the layout built from
 * LayoutRes2.activity_hundred_table_exercise, so callers avoid repeated id lookups. Both inflate
 * overloads create that layout and hand its root to bind. bind looks up eleven child views by id
 * in a fixed order and then casts the root to ConstraintLayout. The first child that is not found
 * stops binding with a NullPointerException naming its resource, so no instance is built with a
 * null field. All fields are final and set once by the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.business.exercise.practice.SimpleScriptBoard;
import com.bramenia.android.leo.cm.business.exercise.ui.StarProgressView;
import com.bramenia.android.vgo.stateview.VgoDataStateView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ActivityHundredTableExerciseBinding implements ViewBinding {
  /**
   * The same object getRoot returns; typed ConstraintLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View eventMask;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivResetScript;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleScriptBoard scriptBoard;

  @NonNull
  public final StarProgressView starProgress;

  @NonNull
  public final VgoDataStateView stateView;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FrameLayout writeAreaHint;

  /**
   * Stores the views as given without checking them; bind is the path that first confirms each one
   * was found.
   */
  public ActivityHundredTableExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View eventMask, @NonNull ImageView ivBack, @NonNull ImageView ivResetScript,
      @NonNull RecyclerView recyclerView, @NonNull SimpleScriptBoard scriptBoard,
      @NonNull StarProgressView starProgress, @NonNull VgoDataStateView stateView,
      @NonNull View statusBarReplacer, @NonNull RelativeLayout titleBar, @NonNull TextView tvTime,
      @NonNull FrameLayout writeAreaHint) {
    this.rootView = rootView;
    this.eventMask = eventMask;
    this.ivBack = ivBack;
    this.ivResetScript = ivResetScript;
    this.recyclerView = recyclerView;
    this.scriptBoard = scriptBoard;
    this.starProgress = starProgress;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
    this.tvTime = tvTime;
    this.writeAreaHint = writeAreaHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHundredTableExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHundredTableExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so a non-null parent still supplies
    // layout params while inflate returns the inflated root rather than the parent; bind therefore
    // always receives the layout's own root.
    View root = inflater.inflate(LayoutRes2.activity_hundred_table_exercise, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHundredTableExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; for
    // example, if event_mask is found but iv_back is not, id equals ViewIds.iv_back when the
    // exception is built.
    missingId: {
      id = ViewIds.event_mask;
      View eventMask = ViewBindings.findChildViewById(rootView, id);
      if (eventMask == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_reset_script;
      ImageView ivResetScript = ViewBindings.findChildViewById(rootView, id);
      if (ivResetScript == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.scriptBoard;
      SimpleScriptBoard scriptBoard = ViewBindings.findChildViewById(rootView, id);
      if (scriptBoard == null) {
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

      id = ViewIds.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.write_area_hint;
      FrameLayout writeAreaHint = ViewBindings.findChildViewById(rootView, id);
      if (writeAreaHint == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityHundredTableExerciseBinding((ConstraintLayout) rootView, eventMask, ivBack,
          ivResetScript, recyclerView, scriptBoard, starProgress, stateView, statusBarReplacer,
          titleBar, tvTime, writeAreaHint);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
