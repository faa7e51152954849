/*
 * Binds a ConstraintLayout section holding a LinearLayout under ll_unit_list and a TextView under
 * type_title. bind checks ll_unit_list first, then type_title, and throws a NullPointerException
 * naming the first missing one. Otherwise it returns the three views together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnitListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * unitList is bound from the ll_unit_list id, so the field name and the id differ.
   */
  @NonNull
  public final LinearLayout unitList;

  @NonNull
  public final TextView typeTitle;

  public UnitListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout unitList,
      @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.unitList = unitList;
    this.typeTitle = typeTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException after
   * both lookups succeed.
   */
  @NonNull
  public static UnitListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.ll_unit_list;
      LinearLayout unitList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unitList == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      return new UnitListBinding((ConstraintLayout) rootView, unitList, typeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
