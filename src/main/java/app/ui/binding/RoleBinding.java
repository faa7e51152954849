/*
 * Binds a role entry whose root is a CmShadowLayout holding an ImageView under iv_role and a
 * TextView under tv_role. bind looks both up in that order and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it wraps the three views together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoleBinding implements ViewBinding {
  @NonNull
  public final CmShadowLayout rootView;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final TextView tvRole;

  public RoleBinding(@NonNull CmShadowLayout rootView, @NonNull ImageView ivRole,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.ivRole = ivRole;
    this.tvRole = tvRole;
  }

  /**
   * Returns the root as CmShadowLayout rather than a plain View, so callers need no cast.
   */
  @NonNull
  public CmShadowLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CmShadowLayout. Otherwise the cast in the return throws ClassCastException,
   * but only after both children were found.
   */
  @NonNull
  public static RoleBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_role;
      ImageView ivRole = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      return new RoleBinding((CmShadowLayout) rootView, ivRole, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
