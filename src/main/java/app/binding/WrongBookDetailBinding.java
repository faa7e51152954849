/*
 * Binds the activity_wrong_book_detail layout: a RelativeLayout with a ViewPager, a LeoTitleBar, a
 * bottom bar with two FrameLayout buttons, a page index TextView and a plain View under
 * status_bar_replacer. inflate builds that tree and passes its root to bind. bind resolves seven
 * children in a fixed order and stops at the first missing one. It treats the root itself as the
 * container, so rootView and container are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.leo.bar.LeoTitleBar;

import wrongbook.WrongBookIds;
import wrongbook.WrongBookLayouts;

public final class WrongBookDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final FrameLayout btnPre;

  /**
   * Same instance as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView pageIndex;

  /**
   * Held as a plain View, so any view class under status_bar_replacer is accepted.
   */
  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final LeoTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  public WrongBookDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull FrameLayout btnNext, @NonNull FrameLayout btnPre,
      @NonNull RelativeLayout container, @NonNull TextView pageIndex,
      @NonNull View statusBarReplacer, @NonNull LeoTitleBar titleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.container = container;
    this.pageIndex = pageIndex;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrongBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here too. Attaching happens through addView below, so the returned
    // root is the inflated layout, never the parent.
    View root = inflater.inflate(WrongBookLayouts.activity_wrong_book_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrongBookDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = WrongBookIds.bottom_bar;
      RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = WrongBookIds.btn_next;
      FrameLayout btnNext = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = WrongBookIds.btn_pre;
      FrameLayout btnPre = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
        break missingId;
      }

      // The root cast sits midway through the lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException before page_index and the later children are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = WrongBookIds.page_index;
      TextView pageIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndex == null) {
        break missingId;
      }

      id = WrongBookIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      // Cast to LeoTitleBar, while WrongBookBinding casts the same title_bar id to LeoHeaderView.
      // Each layout must therefore hold the class its own binding expects, or the cast throws
      // ClassCastException.
      id = WrongBookIds.title_bar;
      LeoTitleBar titleBar = (LeoTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = WrongBookIds.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // container appears twice: once as the rootView argument and once as the container field.
      return new WrongBookDetailBinding(container, bottomBar, btnNext, btnPre,
          container, pageIndex, statusBarReplacer, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
