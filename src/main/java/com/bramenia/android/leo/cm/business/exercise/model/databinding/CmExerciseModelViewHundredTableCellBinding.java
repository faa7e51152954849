/*
 * Turns one hundred-table cell layout into views. It holds the cell's container, number text, two
 * dividers, a stroke and two images in final, non-null fields. inflate always creates the root
 * detached and hands it to bind. bind looks up the seven ids in a fixed order below that root and
 * either returns a complete binding or throws. The dividers and the stroke are held as plain
 * Views, so callers can change only view-level properties on them, such as visibility or
 * background, and nothing specific to a subclass.
 */
package com.bramenia.android.leo.cm.business.exercise.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/cm_exercise_model_view_hundred_table_cell.xml: the views its callers look up.
 */
public final class CmExerciseModelViewHundredTableCellBinding implements ViewBinding {
  /**
   * The cell's top view, returned by getRoot. bind casts the view it receives to FrameLayout to
   * fill this field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Held as a plain View, so only its view-level properties can be changed through this field.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final TextView tvNum;

  /**
   * Also held as a plain View; how it is drawn comes from the layout, not from this binding.
   */
  @NonNull
  public final View stroke;

  @NonNull
  public final ImageView ivTopleft;

  @NonNull
  public final ImageView ivCenter;

  /**
   * Private, so an instance is only ever built by bind after all seven views were found.
   */
  private CmExerciseModelViewHundredTableCellBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull View dividerBottom, @NonNull View dividerEnd, @NonNull TextView tvNum, @NonNull View stroke, @NonNull ImageView ivTopleft, @NonNull ImageView ivCenter) {
    this.rootView = rootView;
    this.container = container;
    this.dividerBottom = dividerBottom;
    this.dividerEnd = dividerEnd;
    this.tvNum = tvNum;
    this.stroke = stroke;
    this.ivTopleft = ivTopleft;
    this.ivCenter = ivCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmExerciseModelViewHundredTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmExerciseModelViewHundredTableCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so bind always gets the cell's
    // own root. Passing attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.cm_exercise_model_view_hundred_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmExerciseModelViewHundredTableCellBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view; a later view
    // that is also missing is not reported.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_topleft;
      ImageView ivTopleft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopleft == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // Throws ClassCastException when the given view is not a FrameLayout.
      return new CmExerciseModelViewHundredTableCellBinding((FrameLayout) rootView, container, dividerBottom, dividerEnd, tvNum, stroke, ivTopleft, ivCenter);
    }
    // Reached only through a break. For example, if iv_topleft is absent, every earlier lookup has
    // passed and the message names iv_topleft in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
