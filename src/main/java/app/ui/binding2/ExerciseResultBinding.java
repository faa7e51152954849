/*
 * Inflates the activity_exercise_result layout and exposes a bottom placeholder, a recycler list,
 * a state view and an included title bar. bind checks four IDs in order. It passes the view found
 * for the title bar to LottieHeaderBinding.bind, so that field holds a nested binding and not a
 * raw view. The first absent ID stops binding with a NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.vgo.stateview.VgoStateView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ExerciseResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomPlaceholder;

  /**
   * A nested binding, not a View; the header's own views are reached through it.
   */
  @NonNull
  public final LottieHeaderBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VgoStateView stateView;

  public ExerciseResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPlaceholder, @NonNull LottieHeaderBinding titleBar,
      @NonNull RecyclerView recyclerView, @NonNull VgoStateView stateView) {
    this.rootView = rootView;
    this.bottomPlaceholder = bottomPlaceholder;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null; the view is added after inflation
   * and only then bound.
   */
  @NonNull
  public static ExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.activity_exercise_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bottom_placeholder;
      FrameLayout bottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.exercise_titlebar;
      // Looked up as a plain View because only its presence is checked here; the nested binding
      // built next gives typed access.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates as-is before recycler_view and state_view
      // are checked; it does not pass through the missing-ID path below.
      LottieHeaderBinding binding_titleBar = LottieHeaderBinding.bind(titleBar);

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ExerciseResultBinding((ConstraintLayout) rootView, bottomPlaceholder,
          binding_titleBar, recyclerView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
