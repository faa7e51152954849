/*
 * Binds an already inflated ConstraintLayout root with a LinearLayout ll_unit_list, an ImageView
 * type_icon and a TextView type_title, checked in that order. A missing ID stops binding with a
 * NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class UnitItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held only as a reference; nothing in this class adds children to it.
   */
  @NonNull
  public final LinearLayout unitList;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeTitle;

  public UnitItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout unitList,
      @NonNull ImageView typeIcon, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.unitList = unitList;
    this.typeIcon = typeIcon;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ll_unit_list;
      LinearLayout unitList = ViewBindings.findChildViewById(rootView, id);
      if (unitList == null) {
        break missingId;
      }

      id = ViewIds.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = ViewIds.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups succeed.
      return new UnitItemBinding((ConstraintLayout) rootView, unitList, typeIcon, typeTitle);
    }
    // Example: with type_icon absent, ll_unit_list is found, id holds type_icon at the break, and
    // type_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
