/*
 * Binds the exercise-result description layout: two groups, two backgrounds and two TextViews for
 * the correct count and time, under a FrameLayout root. Callers inflate through either overload or
 * call bind on an existing view. bind checks the six ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_exercise_result_desc.xml: the views its callers look up.
 */
public final class LayoutExerciseResultDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the three after it are typed as plain View. Whatever class the layout uses for
   * these ids is accepted, and callers get only View methods without a cast.
   */
  @NonNull
  public final View groupCorrect;

  @NonNull
  public final View groupTime;

  @NonNull
  public final View bgCorrect;

  @NonNull
  public final View bgTime;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvTime;

  private LayoutExerciseResultDescBinding(@NonNull FrameLayout rootView, @NonNull View groupCorrect, @NonNull View groupTime, @NonNull View bgCorrect, @NonNull View bgTime, @NonNull TextView tvCorrect, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.groupCorrect = groupCorrect;
    this.groupTime = groupTime;
    this.bgCorrect = bgCorrect;
    this.bgTime = bgTime;
    this.tvCorrect = tvCorrect;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExerciseResultDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExerciseResultDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params. Attaching is done below on request, and it then needs
    // a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_exercise_result_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExerciseResultDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.group_correct;
      // Because the local is a View, this lookup fails only when the id is absent. The TextView
      // lookups below can also throw ClassCastException for a view of another class.
      View groupCorrect = ViewBindings.findChildViewById(rootView, id);
      if (groupCorrect == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.group_time;
      View groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.bg_correct;
      View bgCorrect = ViewBindings.findChildViewById(rootView, id);
      if (bgCorrect == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.bg_time;
      View bgTime = ViewBindings.findChildViewById(rootView, id);
      if (bgTime == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast comes after all lookups, and a root that is not a FrameLayout throws
      // ClassCastException.
      return new LayoutExerciseResultDescBinding((FrameLayout) rootView, groupCorrect, groupTime, bgCorrect, bgTime, tvCorrect, tvTime);
    }
    // id holds the failed lookup's id, for example bg_time when the groups and bg_correct exist
    // but bg_time does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
