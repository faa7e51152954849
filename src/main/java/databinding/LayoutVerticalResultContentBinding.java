/*
 * Binds the vertical result content layout to a FrameLayout container and a FormulaListLayout. Its
 * fields, ids and lookup order match the oral result content binding; only the layout resource
 * given to the inflater differs, so the same failure rules apply.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.business.exercise.result.widget.FormulaListLayout;

/**
 * View binding for layout/layout_vertical_result_content.xml: the views its callers look up.
 */
public final class LayoutVerticalResultContentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so callers cannot swap the root after binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flListLayoutContainer;

  @NonNull
  public final FormulaListLayout formulaList;

  private LayoutVerticalResultContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flListLayoutContainer, @NonNull FormulaListLayout formulaList) {
    this.rootView = rootView;
    this.flListLayoutContainer = flListLayoutContainer;
    this.formulaList = formulaList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are derived for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalResultContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_vertical_result_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalResultContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.fl_list_layout_container;
      // The same R.id constant may appear in other layouts. This lookup only searches beneath
      // rootView, so it finds this layout's container.
      FrameLayout flListLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flListLayoutContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.formula_list;
      FormulaListLayout formulaList = ViewBindings.findChildViewById(rootView, id);
      if (formulaList == null) {
        break missingId;
      }

      return new LayoutVerticalResultContentBinding((FrameLayout) rootView, flListLayoutContainer, formulaList);
    }
    // id is whichever of the two constants failed. Since they are checked in order, formula_list
    // is named only when the container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
