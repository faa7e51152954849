/*
 * Holds typed references to the views of the print setting screen, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate R.layout.activity_print_setting and
 * hand the root to bind. bind looks up twenty child views by id in a fixed order and passes them
 * to the constructor. The first view that is not found stops binding with a NullPointerException
 * that names its id. Every field is final, so the references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.leo.cm.R;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrintSettingBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class; getRoot returns this
   * same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bgNum;

  @NonNull
  public final View bgPlaceholder;

  @NonNull
  public final CmShadowTextView btnPrint;

  @NonNull
  public final ConstraintLayout clHorizontal;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clVertical;

  @NonNull
  public final LeoHeaderView headerView;

  @NonNull
  public final ImageView ivDecrease;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivHorizontalSel;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivVertical;

  @NonNull
  public final ImageView ivVerticalSel;

  @NonNull
  public final TextView tvHorizontal;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumLabel;

  @NonNull
  public final TextView tvNumTip;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVertical;

  public ActivityPrintSettingBinding(@NonNull RelativeLayout rootView, @NonNull View bgNum,
      @NonNull View bgPlaceholder, @NonNull CmShadowTextView btnPrint,
      @NonNull ConstraintLayout clHorizontal, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clVertical, @NonNull LeoHeaderView headerView,
      @NonNull ImageView ivDecrease, @NonNull ImageView ivHorizontal,
      @NonNull ImageView ivHorizontalSel, @NonNull ImageView ivIncrease,
      @NonNull ImageView ivVertical, @NonNull ImageView ivVerticalSel, @NonNull TextView tvHorizontal,
      @NonNull TextView tvNum, @NonNull TextView tvNumLabel, @NonNull TextView tvNumTip,
      @NonNull TextView tvStyle, @NonNull TextView tvTip, @NonNull TextView tvVertical) {
    this.rootView = rootView;
    this.bgNum = bgNum;
    this.bgPlaceholder = bgPlaceholder;
    this.btnPrint = btnPrint;
    this.clHorizontal = clHorizontal;
    this.clTop = clTop;
    this.clVertical = clVertical;
    this.headerView = headerView;
    this.ivDecrease = ivDecrease;
    this.ivHorizontal = ivHorizontal;
    this.ivHorizontalSel = ivHorizontalSel;
    this.ivIncrease = ivIncrease;
    this.ivVertical = ivVertical;
    this.ivVerticalSel = ivVerticalSel;
    this.tvHorizontal = tvHorizontal;
    this.tvNum = tvNum;
    this.tvNumLabel = tvNumLabel;
    this.tvNumTip = tvNumTip;
    this.tvStyle = tvStyle;
    this.tvTip = tvTip;
    this.tvVertical = tvVertical;
  }

  /**
   * Returns the exact root given to bind, so it is the same view that inflate added to a parent
   * when asked to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent from which to build layout params for the
   * root, and nothing is attached.
   */
  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout params,
   * and then adds the root by hand. attachToParent true needs a non-null parent, because
   * parent.addView is called directly. For example, inflate(inflater, container, true) returns a
   * binding whose root is now the last child of container.
   */
  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_print_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the RelativeLayout of this layout. A root of another class passes all
   * twenty lookups and then fails at the cast in the return statement with ClassCastException.
   */
  @NonNull
  public static ActivityPrintSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step writes id before its lookup, so after a break the variable still holds the failed
    // id. For example, if bg_num is found but bg_placeholder is not, id equals
    // ViewIds.bg_placeholder when control leaves the block.
    missingId: {
      id = ViewIds.bg_num;
      // findChildViewById returns null instead of throwing when no child has the id, and that null
      // is what sends control to the exception below.
      View bgNum = ViewBindings.findChildViewById(rootView, id);
      if (bgNum == null) {
        break missingId;
      }

      id = ViewIds.bg_placeholder;
      View bgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bgPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.btn_print;
      // The generic result is cast to the declared type at this assignment. A view of another
      // class under btn_print therefore throws ClassCastException here, not the missing-id
      // exception.
      CmShadowTextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = ViewIds.cl_horizontal;
      ConstraintLayout clHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (clHorizontal == null) {
        break missingId;
      }

      id = ViewIds.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = ViewIds.cl_vertical;
      ConstraintLayout clVertical = ViewBindings.findChildViewById(rootView, id);
      if (clVertical == null) {
        break missingId;
      }

      id = ViewIds.header_view;
      LeoHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.iv_decrease;
      ImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal;
      ImageView ivHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_sel;
      ImageView ivHorizontalSel = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalSel == null) {
        break missingId;
      }

      id = ViewIds.iv_increase;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = ViewIds.iv_vertical;
      ImageView ivVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = ViewIds.iv_vertical_sel;
      ImageView ivVerticalSel = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalSel == null) {
        break missingId;
      }

      id = ViewIds.tv_horizontal;
      TextView tvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = ViewIds.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = ViewIds.tv_num_label;
      TextView tvNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_num_tip;
      TextView tvNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTip == null) {
        break missingId;
      }

      id = ViewIds.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ViewIds.tv_vertical;
      TextView tvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. Arguments must follow the constructor's
      // parameter order; several share a type, so swapping two ImageViews would still compile but
      // bind the wrong widgets.
      return new ActivityPrintSettingBinding((RelativeLayout) rootView, bgNum, bgPlaceholder,
          btnPrint, clHorizontal, clTop, clVertical, headerView, ivDecrease, ivHorizontal,
          ivHorizontalSel, ivIncrease, ivVertical, ivVerticalSel, tvHorizontal, tvNum, tvNumLabel,
          tvNumTip, tvStyle, tvTip, tvVertical);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on every field, so no binding is ever built with a
    // null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
