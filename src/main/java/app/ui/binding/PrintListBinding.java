/*
 * Binds the print list layout, a ConstraintLayout root holding a header view, a state view, a
 * TabLayout and a ViewPager, to typed final fields. Both inflate overloads funnel into bind. bind
 * looks up each child by id in declaration order and stops at the first missing one with a
 * NullPointerException that names its resource. Nothing here wires the TabLayout to the ViewPager
 * or sets any state; callers do that through the returned fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.leo.ui.LeoHeaderView;
import com.google.android.material.tabs.TabLayout;
import com.bramenia.android.leo.cm.R;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class PrintListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LeoHeaderView headerView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public PrintListBinding(@NonNull ConstraintLayout rootView, @NonNull LeoHeaderView headerView,
      @NonNull VgoStateView stateView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated layout root, while the parent, when
    // present, still supplies layout params before the manual addView.
    View root = inflater.inflate(R.layout.activity_print_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintListBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_view;
      LeoHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException, and only after all four children were found.
      return new PrintListBinding((ConstraintLayout) rootView, headerView, stateView, tabLayout,
          viewPager);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
