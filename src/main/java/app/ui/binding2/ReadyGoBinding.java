/*
 * Wraps an already inflated tree with a RelativeLayout root holding two children. bind looks both
 * up by ID and throws a NullPointerException naming the first ID that is not found; otherwise it
 * returns a binding with both views set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ReadyGoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Plain View, because bind stores the lookup result uncast, so any view class works for this ID.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView ivReadygo;

  public ReadyGoBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull ImageView ivReadygo) {
    this.rootView = rootView;
    this.background = background;
    this.ivReadygo = ivReadygo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadyGoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = ViewIds.iv_readygo;
      ImageView ivReadygo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReadygo == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another type.
      return new ReadyGoBinding((RelativeLayout) rootView, background, ivReadygo);
    }
    // Example: if background is found but iv_readygo is not, id equals ViewIds.iv_readygo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
