/*
 * Keeps typed references to the item layout's root FrameLayout and its one CmShadowTextView,
 * btnWrongbookModify. inflate builds the tree and bind verifies that child before wrapping both
 * views.
 */
package com.vallenix.android.leo.imgsearch.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/imgsearch_item_oral_wrong_book_modify.xml: the views its callers look up.
 */
public final class ImgsearchItemOralWrongBookModifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CmShadowTextView btnWrongbookModify;

  /**
   * Private, so the button field is set only by bind after its null check.
   */
  private ImgsearchItemOralWrongBookModifyBinding(@NonNull FrameLayout rootView, @NonNull CmShadowTextView btnWrongbookModify) {
    this.rootView = rootView;
    this.btnWrongbookModify = btnWrongbookModify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchItemOralWrongBookModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchItemOralWrongBookModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value this layout's root; inflating with true would
    // return parent and break the cast in bind.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_item_oral_wrong_book_modify, parent, false);
    // attachToParent true needs a non-null parent; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchItemOralWrongBookModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.btn_wrongbook_modify;
      // Searches under the root only; a view with this id but another class throws
      // ClassCastException on assignment.
      CmShadowTextView btnWrongbookModify = ViewBindings.findChildViewById(rootView, id);
      if (btnWrongbookModify == null) {
        break missingId;
      }

      return new ImgsearchItemOralWrongBookModifyBinding((FrameLayout) rootView, btnWrongbookModify);
    }
    // Reached only when btn_wrongbook_modify is not found; the message gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
