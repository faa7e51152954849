/*
 * Wraps a daily-task layout whose root is a ConstraintLayout holding a RecyclerView and two
 * TextViews, so callers get typed references instead of repeated id lookups. Apart from the
 * constructor, bind is the only way in. It takes a view that was inflated elsewhere, finds each
 * required child by id in a fixed order and fails at the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class DailyTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView dailyTaskText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments come in a different order from the field declarations, with the recycler view before
   * the two texts, so positional callers must follow this signature.
   */
  public DailyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView allText, @NonNull TextView dailyTaskText) {
    this.rootView = rootView;
    this.allText = allText;
    this.dailyTaskText = dailyTaskText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTaskBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.tv_daily_task;
      TextView dailyTaskText = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskText == null) {
        break missingId;
      }

      // The root itself is cast, so bind requires a ConstraintLayout root or fails with
      // ClassCastException.
      return new DailyTaskBinding((ConstraintLayout) rootView, recyclerView, allText,
          dailyTaskText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
