/*
 * Binds one home-icon item: a LinearLayout root holding a HomeIconView under home_icon_view and a
 * TextView under tv_title. bind finds both, casts them and fails with a NullPointerException
 * naming the first missing id. ItemTripleBinding calls it on each of its three item roots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.business.home.main.widget.HomeIconView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeIconItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeIconView homeIconView;

  @NonNull
  public final TextView tvTitle;

  public HomeIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull HomeIconView homeIconView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.homeIconView = homeIconView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate overload, so callers pass a root that already exists. rootView must be a
   * LinearLayout, or the cast in the return throws ClassCastException. home_icon_view is checked
   * before tv_title, so it is the id named if both are missing.
   */
  @NonNull
  public static HomeIconItemBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.home_icon_view;
      HomeIconView homeIconView = (HomeIconView) ViewBindings.findChildViewById(rootView, id);
      if (homeIconView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeIconItemBinding((LinearLayout) rootView, homeIconView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
