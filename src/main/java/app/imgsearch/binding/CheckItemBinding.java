/*
 * Binds an item layout holding a CheckableImageView and a TextView. Only bind is provided, so the
 * caller inflates the item view itself and passes its root, which must be a FrameLayout.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.solar.common.ui.CheckableImageView;

public final class CheckItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final TextView tvName;

  public CheckItemBinding(@NonNull FrameLayout rootView, @NonNull CheckableImageView checkbox,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding when both checkbox and tv_name are found; otherwise it throws a
   * NullPointerException naming the first missing ID, with checkbox checked first.
   */
  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIdRes.checkbox;
      CheckableImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIdRes.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CheckItemBinding((FrameLayout) rootView, checkbox, tvName);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
