/*
 * Binds one task row layout: a ConstraintLayout root with a go button, a description container, a
 * point text and a task name text. Only bind is offered, so the row must already be inflated and
 * passed in. bind checks the four children in order and either returns a complete binding or
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class TaskRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView goButton;

  @NonNull
  public final LinearLayout taskDesc;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TextView taskNameText;

  public TaskRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goButton,
      @NonNull LinearLayout taskDesc, @NonNull TextView pointText,
      @NonNull TextView taskNameText) {
    this.rootView = rootView;
    this.goButton = goButton;
    this.taskDesc = taskDesc;
    this.pointText = pointText;
    this.taskNameText = taskNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRowBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_go;
      // The generic lookup casts on assignment, so whatever view sits under btn_go must be a
      // TextView. Otherwise bind fails with ClassCastException rather than the missing-id error.
      TextView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.task_des;
      LinearLayout taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView taskNameText = ViewBindings.findChildViewById(rootView, id);
      if (taskNameText == null) {
        break missingId;
      }

      // The binding is built only once all four children are non-null, which is what lets every
      // field carry @NonNull.
      return new TaskRowBinding((ConstraintLayout) rootView, goButton, taskDesc, pointText,
          taskNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
