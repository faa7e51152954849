/*
 * Gives typed references to the views in the layout
 * LayoutIdRes.imgsearch_activity_oral_calculation_history_detail. inflate creates the layout,
 * attaches it only on request, and passes the root to bind. bind finds five required children by
 * id, treats the root itself as rootContainer, and builds the instance; any missing child aborts
 * with an exception naming its id.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ui.MathCheckTitleBar;
import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;

public final class OralCalculationHistoryDetailBinding implements ViewBinding {

  @NonNull public final RelativeLayout root;

  @NonNull public final MathCheckTitleBar titleBar;

  @NonNull public final ImageView backArrow;

  @NonNull public final FrameLayout bottomContainer;

  /**
   * Same object as root: bind supplies the cast rootView for both.
   */
  @NonNull public final RelativeLayout rootContainer;

  @NonNull public final FrameLayout titleContainer;

  @NonNull public final FbViewPager viewPager;

  public OralCalculationHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MathCheckTitleBar titleBar, @NonNull ImageView backArrow,
      @NonNull FrameLayout bottomContainer, @NonNull RelativeLayout rootContainer,
      @NonNull FrameLayout titleContainer, @NonNull FbViewPager viewPager) {
    this.root = rootView;
    this.titleBar = titleBar;
    this.backArrow = backArrow;
    this.bottomContainer = bottomContainer;
    this.rootContainer = rootContainer;
    this.titleContainer = titleContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OralCalculationHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means nothing is attached and the root's layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OralCalculationHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; adding it is a
    // separate step, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(
        LayoutIdRes.imgsearch_activity_oral_calculation_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OralCalculationHistoryDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left on the missing view, so the message names it. Only the
    // first missing view in this order is reported: if back_arrow_top and view_pager are both
    // absent, the exception names back_arrow_top.
    missingId: {
      id = ViewIdRes.ac_check_title_bar;
      // Assignment casts the generic result to MathCheckTitleBar, so a different view class under
      // this id throws ClassCastException rather than breaking out.
      MathCheckTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIdRes.back_arrow_top;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = ViewIdRes.bottom_container_top;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the first three
      // lookups have passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = ViewIdRes.title_container_top;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIdRes.view_pager;
      FbViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OralCalculationHistoryDetailBinding((RelativeLayout) rootView, titleBar, backArrow,
          bottomContainer, rootContainer, titleContainer, viewPager);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
