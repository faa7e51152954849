/*
 * Binds an already inflated layout whose LinearLayout root holds a FormulaListLayout with ID
 * fl_list_layout. Only that one child is looked up, and the root is exposed twice, as rootView and
 * as container.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.business.exercise.result.widget.FormulaListLayout;

import app.res.ViewIds;

public final class FormulaListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FormulaListLayout formulaList;

  @NonNull
  public final LinearLayout container;

  public FormulaListBinding(@NonNull LinearLayout rootView,
      @NonNull FormulaListLayout formulaList, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.formulaList = formulaList;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormulaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fl_list_layout;
      FormulaListLayout formulaList = ViewBindings.findChildViewById(rootView, id);
      if (formulaList == null) {
        break missingId;
      }

      // The root itself serves as container: it is cast rather than looked up. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      return new FormulaListBinding((LinearLayout) rootView, formulaList, container);
    }
    // Reached only when fl_list_layout is absent, since that is the single ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
