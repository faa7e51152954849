/*
 * Inflates or wraps a recognition-result item whose only tracked view is a LinearLayout container
 * for recognised formulas, held as llFormulaRecognized. Both inflate overloads end in bind, which
 * requires that container and a FrameLayout root. A returned binding therefore always has the
 * container set.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/imgsearch_item_oral_recognize_result.xml: the views its callers look up.
 */
public final class ImgsearchItemOralRecognizeResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llFormulaRecognized;

  private ImgsearchItemOralRecognizeResultBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llFormulaRecognized) {
    this.rootView = rootView;
    this.llFormulaRecognized = llFormulaRecognized;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchItemOralRecognizeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchItemOralRecognizeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's FrameLayout root for bind, not
    // parent; if attaching is requested, the next addView does it.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_item_oral_recognize_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchItemOralRecognizeResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; if ll_formula_recognized is missing, the exception below names it.
      id = com.bramenia.android.leo.cm.R.id.ll_formula_recognized;
      LinearLayout llFormulaRecognized = ViewBindings.findChildViewById(rootView, id);
      if (llFormulaRecognized == null) {
        break missingId;
      }

      return new ImgsearchItemOralRecognizeResultBinding((FrameLayout) rootView, llFormulaRecognized);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
