/*
 * Creates and binds a LinearLayout screen holding a status-bar placeholder view, a back ImageView,
 * a skip TextView and an FbViewPager. Both inflate overloads build the tree from
 * activity_fill_info and pass its root to bind. bind looks the four children up in order and fails
 * with the first missing id. A caller that inflated the root another way can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FillInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarReplacer;

  /**
   * tvBack is typed ImageView and its lookup casts to ImageView, so changing that view's type in
   * the layout needs this field changed too.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final FbViewPager viewPager;

  public FillInfoBinding(@NonNull LinearLayout rootView, @NonNull View statusBarReplacer,
      @NonNull ImageView tvBack, @NonNull TextView tvSkip, @NonNull FbViewPager viewPager) {
    this.rootView = rootView;
    this.statusBarReplacer = statusBarReplacer;
    this.tvBack = tvBack;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static FillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, while false
    // defers attaching to the explicit addView below. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_fill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child id throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FillInfoBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FbViewPager viewPager = (FbViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FillInfoBinding((LinearLayout) rootView, statusBarReplacer, tvBack, tvSkip,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
