/*
 * Binds a layout whose LinearLayout root holds one required FormulaListLayout found under the
 * fl_list_layout id. bind passes the root twice, so rootView and rootAlias always refer to the
 * same object.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.business.exercise.result.widget.FormulaListLayout;

import app.res.ViewIds;

public final class FormulaListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FormulaListLayout formulaList;

  /**
   * Not a separate child view: bind stores the root here as well.
   */
  @NonNull
  public final LinearLayout rootAlias;

  public FormulaListBinding2(@NonNull LinearLayout rootView,
      @NonNull FormulaListLayout formulaList, @NonNull LinearLayout rootAlias) {
    this.rootView = rootView;
    this.formulaList = formulaList;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormulaListBinding2 bind(@NonNull View rootView) {
    // With a single required child there is no labeled block; a failed lookup throws at once with
    // the resource name of fl_list_layout.
    int id = ViewIds.fl_list_layout;
    FormulaListLayout formulaList = ViewBindings.findChildViewById(rootView, id);
    if (formulaList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new FormulaListBinding2((LinearLayout) rootView, formulaList, (LinearLayout) rootView);
  }
}
