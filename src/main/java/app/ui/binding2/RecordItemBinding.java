/*
 * Gives typed access to four children of a ConstraintLayout root in a tree the caller has already
 * inflated. bind fetches them by ID in a fixed order. The first null result aborts with a
 * NullPointerException carrying that ID's resource name, so a built binding always holds four
 * non-null views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class RecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View; bind performs no cast for it, so the layout may use any view class here.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTimes;

  public RecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull TextView tvContent, @NonNull TextView tvPosition, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.tvContent = tvContent;
    this.tvPosition = tvPosition;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = ViewIds.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_position;
      TextView tvPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = ViewIds.tv_times;
      TextView tvTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the last lookup succeeds.
      return new RecordItemBinding((ConstraintLayout) rootView, topDivider, tvContent, tvPosition,
          tvTimes);
    }
    // Example: with tv_position absent, the tv_times lookup never runs, and the message names
    // tv_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
