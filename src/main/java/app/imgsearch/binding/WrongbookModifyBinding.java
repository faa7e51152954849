/*
 * Binds a RelativeLayout whose only required child is a CmShadowTextView found by ID; the caller
 * inflates the view and passes its root to bind, which throws if that child is missing.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;

public final class WrongbookModifyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CmShadowTextView btnWrongbookModify;

  public WrongbookModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull CmShadowTextView btnWrongbookModify) {
    this.rootView = rootView;
    this.btnWrongbookModify = btnWrongbookModify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, any failure names the btn_wrongbook_modify ID; a root that is not a
   * RelativeLayout fails at the cast below.
   */
  @NonNull
  public static WrongbookModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIdRes.btn_wrongbook_modify;
      CmShadowTextView btnWrongbookModify = ViewBindings.findChildViewById(rootView, id);
      if (btnWrongbookModify == null) {
        break missingId;
      }

      return new WrongbookModifyBinding((RelativeLayout) rootView, btnWrongbookModify);
    }
    // Reached only when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
