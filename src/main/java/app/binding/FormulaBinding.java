/*
 * Holds typed references to a frame root and its one NewFormulaView child. bind looks the child up
 * once and casts the root to FrameLayout. When the child is absent, it throws a
 * NullPointerException naming the resource.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.NewFormulaView;

import wrongbook.WrongBookIds;

public final class FormulaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NewFormulaView formulaView;

  public FormulaBinding(@NonNull FrameLayout rootView, @NonNull NewFormulaView formulaView) {
    this.rootView = rootView;
    this.formulaView = formulaView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a FrameLayout with a NewFormulaView under WrongBookIds.content.
   * A wrong root type fails the cast with ClassCastException, but only after the child was found.
   */
  @NonNull
  public static FormulaBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = WrongBookIds.content;
      NewFormulaView formulaView = (NewFormulaView) ViewBindings.findChildViewById(rootView, id);
      if (formulaView == null) {
        break missingId;
      }

      return new FormulaBinding((FrameLayout) rootView, formulaView);
    }
    // Reached only through the break. getResourceName turns the stored int id into its resource
    // name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
