/*
 * Binds the three views an item layout needs: an ExerciseWeekView and two TextViews, tvDays and
 * tvDay, under a FrameLayout root. Instances come only from bind, reached directly or through
 * either inflate overload, and the private constructor means no binding exists with a view left
 * unset. Callers read the public final fields and use getRoot to place or return the item view.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.business.exercise.continuous.widget.ExerciseWeekView;

/**
 * View binding for layout/item_continuous_exercise_days.xml: the views its callers look up.
 */
public final class ItemContinuousExerciseDaysBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExerciseWeekView weekView;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDay;

  private ItemContinuousExerciseDaysBinding(@NonNull FrameLayout rootView, @NonNull ExerciseWeekView weekView, @NonNull TextView tvDays,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.weekView = weekView;
    this.tvDays = tvDays;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContinuousExerciseDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContinuousExerciseDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.item_continuous_exercise_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContinuousExerciseDaysBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one sets id before searching, so a break carries the id
    // of the first absent view to the throw below, and the later lookups are skipped.
    missingId: {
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

      id = com.bramenia.android.leo.cm.R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The root itself is cast only after all three children are found; a root that is not a
      // FrameLayout fails here with ClassCastException rather than with the missing-view message.
      return new ItemContinuousExerciseDaysBinding((FrameLayout) rootView, weekView, tvDays, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
