/*
 * Exposes two ImageViews and two TextViews of a ConstraintLayout tree that the caller has already
 * inflated. bind looks up cell_arrow, cell_icon, cell_label and cell_selected in that order. It
 * either builds the binding from all four or stops at the first missing one, throwing a
 * NullPointerException with that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class SelectableCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView cellArrow;

  @NonNull
  public final ImageView cellIcon;

  @NonNull
  public final TextView cellLabel;

  @NonNull
  public final TextView cellSelected;

  /**
   * Each bind call creates a new instance tied to the one view tree it was given; binding another
   * tree needs another call.
   */
  public SelectableCellBinding(@NonNull ConstraintLayout root, @NonNull ImageView cellArrow,
      @NonNull ImageView cellIcon, @NonNull TextView cellLabel, @NonNull TextView cellSelected) {
    this.root = root;
    this.cellArrow = cellArrow;
    this.cellIcon = cellIcon;
    this.cellLabel = cellLabel;
    this.cellSelected = cellSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectableCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.cell_arrow;
      ImageView cellArrow = ViewBindings.findChildViewById(rootView, id);
      if (cellArrow == null) {
        break missingId;
      }

      id = R.id.cell_icon;
      ImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      id = R.id.cell_label;
      TextView cellLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellLabel == null) {
        break missingId;
      }

      id = R.id.cell_selected;
      TextView cellSelected = ViewBindings.findChildViewById(rootView, id);
      if (cellSelected == null) {
        break missingId;
      }

      return new SelectableCellBinding((ConstraintLayout) rootView, cellArrow, cellIcon, cellLabel,
          cellSelected);
    }
    // For example, with cell_arrow and cell_icon found but cell_label absent, id holds
    // R.id.cell_label and the message ends in id/cell_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
