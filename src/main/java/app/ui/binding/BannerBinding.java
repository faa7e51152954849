/*
 * Wraps a ConstraintLayout root and the single Banner found under the banner_container id. bind
 * either returns the pair or throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.Banner;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerContainer;

  public BannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only one lookup runs, so a failure message can only name banner_container. The root must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.banner_container;
      Banner bannerContainer = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new BannerBinding((ConstraintLayout) rootView, bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
