/*
 * Wraps an already inflated view whose root is a ConstraintLayout and resolves seven descendants
 * by id for direct access. There is no inflate method here, so the caller supplies the view tree
 * and passes it to bind. bind throws if any id is missing, so every field of a returned binding is
 * set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExerciseInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same instance as root: both come from rootView, which is cast once before the lookups and
   * again at construction.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView creatorText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public ExerciseInfoBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull ImageView editIcon, @NonNull LinearLayout codeLayout, @NonNull TextView codeText,
      @NonNull TextView creatorText, @NonNull TextView numText, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.root = root;
    this.container = container;
    this.editIcon = editIcon;
    this.codeLayout = codeLayout;
    this.codeText = codeText;
    this.creatorText = creatorText;
    this.numText = numText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExerciseInfoBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all ids are present, and before any missing-id error can be
    // reported.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // Lookups run in field order from iv_edit to tv_title; the first null breaks out with id still
    // holding that id for the error message.
    missingId: {
      id = ViewIds.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_code;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.tv_creator;
      TextView creatorText = ViewBindings.findChildViewById(rootView, id);
      if (creatorText == null) {
        break missingId;
      }

      id = ViewIds.tv_num;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast a second time for root; both casts yield the same object that container
      // holds.
      return new ExerciseInfoBinding((ConstraintLayout) rootView, container, editIcon,
          codeLayout, codeText, creatorText, numText, timeText, titleText);
    }
    // Resolves the failed id to its resource name, so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
