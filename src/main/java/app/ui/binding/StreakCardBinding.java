/*
 * Binds a ConstraintLayout card holding three TextViews and an ExerciseWeekView. Only bind is
 * provided, so the card must already be inflated, for example from an include or an adapter item.
 * bind finds the four children in order and throws NullPointerException with the resource name of
 * the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.business.exercise.continuous.widget.ExerciseWeekView;

public final class StreakCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvStreak;

    @NonNull
    public final ExerciseWeekView weekView;

    public StreakCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDay, @NonNull TextView tvDays,
            @NonNull TextView tvStreak, @NonNull ExerciseWeekView weekView) {
        this.rootView = rootView;
        this.tvDay = tvDay;
        this.tvDays = tvDays;
        this.tvStreak = tvStreak;
        this.weekView = weekView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StreakCardBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out of this labeled block leaves it naming
        // the first missing view. For example, if tv_day and tv_days exist but tv_streak does not,
        // the error names tv_streak.
        missingId: {
            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_days;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tv_streak;
            TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
            if (tvStreak == null) {
                break missingId;
            }

            id = R.id.week_view;
            ExerciseWeekView weekView = ViewBindings.findChildViewById(rootView, id);
            if (weekView == null) {
                break missingId;
            }

            // The root is cast, not searched for, because findChildViewById looks only below
            // rootView.
            return new StreakCardBinding((ConstraintLayout) rootView, tvDay, tvDays, tvStreak, weekView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
