/*
 * Gives typed access to the views of the check-history screen layout, whose root is a
 * LinearLayout. inflate builds the tree from its layout resource and passes the root to bind. bind
 * finds eight required children by ID in a fixed order and builds the binding from them. A child
 * that cannot be found makes bind throw a NullPointerException naming that ID, so no partly filled
 * binding is returned.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Each field is final and set once in the constructor; instances normally come from bind rather
 * than direct construction.
 */
public final class CheckHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;
  @NonNull
  public final ImageView imageBack;
  @NonNull
  public final View statusBarReplacer;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView title;
  @NonNull
  public final RelativeLayout topBar;
  @NonNull
  public final TextView tvCancel;
  /**
   * Declared as the custom FbViewPager type, so the view with this ID in the layout must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FbViewPager viewPager;

  public CheckHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imageBack, @NonNull View statusBarReplacer,
      @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull RelativeLayout topBar,
      @NonNull TextView tvCancel, @NonNull FbViewPager viewPager) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imageBack = imageBack;
    this.statusBarReplacer = statusBarReplacer;
    this.tabLayout = tabLayout;
    this.title = title;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the layout root itself; parent,
    // if given, only supplies layout parameters until the explicit addView below.
    View root = inflater.inflate(LayoutIdRes.imgsearch_activity_check_history, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, leaving id set to the ID that was
    // missing.
    missingId: {
      id = ViewIdRes.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIdRes.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = ViewIdRes.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = ViewIdRes.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIdRes.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIdRes.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIdRes.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIdRes.view_pager;
      FbViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CheckHistoryBinding((LinearLayout) rootView, fragmentContainer, imageBack,
          statusBarReplacer, tabLayout, title, topBar, tvCancel, viewPager);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
