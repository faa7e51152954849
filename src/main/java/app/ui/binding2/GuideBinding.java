/*
 * Gives typed access to the two child views of an already inflated LinearLayout. bind finds both
 * by id and throws if either is missing; there is no inflate method, so the caller owns inflation.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final TextView guideText;

  public GuideBinding(@NonNull LinearLayout root, @NonNull ImageView guideIcon,
      @NonNull TextView guideText) {
    this.root = root;
    this.guideIcon = guideIcon;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_guide is checked before tv_guide, so when both are absent the error names iv_guide.
      id = ViewIds.iv_guide;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_guide;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new GuideBinding((LinearLayout) rootView, guideIcon, guideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
