/*
 * Gives typed access to three children of a ConstraintLayout root. There is no inflate method, so
 * callers must inflate the tree themselves and then pass its root to bind. bind looks up the IDs
 * in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CmShadowTextView btnConfirm;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final View statusBarReplacer;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmShadowTextView btnConfirm, @NonNull ImageView ivBackground,
      @NonNull View statusBarReplacer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBackground = ivBackground;
    this.statusBarReplacer = statusBarReplacer;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers can reach layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so the message after the block names the first absent view.
    int id;
    missingId: {
      id = ViewIds.btn_confirm;
      CmShadowTextView btnConfirm = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.iv_background;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong type fails
      // here with ClassCastException.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, btnConfirm, ivBackground,
          statusBarReplacer);
    }
    // Example: a tree with btn_confirm and iv_background but no status_bar_replacer reaches here
    // with id equal to ViewIds.status_bar_replacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
