/*
 * Gives typed references to the views in the layout
 * LayoutIdRes.imgsearch_activity_oral_guide_query_detail_page. inflate creates that layout
 * unattached, adds it to the parent only on request, and always ends in bind. bind resolves
 * eighteen children by id in a fixed order and treats the root as rootContainer. It builds the
 * instance only when all of them are present, and otherwise throws naming the first missing id.
 * The instance keeps the references and returns the root through getRoot.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.BottomSheetFragmentViewPager;
import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.commonview.view.springindicator.SpringIndicator;
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ui.MathCheckTitleBar;
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2;

public final class OralGuideQueryDetailBinding implements ViewBinding {

  @NonNull public final RelativeLayout root;

  @NonNull public final ImageView backArrow;

  @NonNull public final FrameLayout beforeContainer;

  @NonNull public final FrameLayout bottomContainer;

  @NonNull public final BottomSheetFragmentViewPager bottomViewPager;

  /**
   * Same object as root, since bind passes the cast rootView for both.
   */
  @NonNull public final RelativeLayout rootContainer;

  /**
   * Found under the id fl_title_container; the layout must put a MathCheckTitleBar there, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull public final MathCheckTitleBar titleBar;

  @NonNull public final HorizontalScrollView horizontalScrollView;

  /**
   * Declared as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull public final View mask;

  @NonNull public final MyLottieView resultLottie;

  @NonNull public final SpringIndicator indicator;

  @NonNull public final ImageView indicatorLine;

  @NonNull public final LinearLayout bottomSheet;

  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final LinearLayout indicatorLayout;

  @NonNull public final FrameLayout queryContainer;

  @NonNull public final OralEvaluateViewV2 queryImage;

  @NonNull public final LinearLayout supportQuestion;

  @NonNull public final CmShadowTextView takePhotoText;

  @NonNull public final CmShadowTextView toSupportQuestionText;

  public OralGuideQueryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backArrow, @NonNull FrameLayout beforeContainer,
      @NonNull FrameLayout bottomContainer, @NonNull BottomSheetFragmentViewPager bottomViewPager,
      @NonNull RelativeLayout rootContainer, @NonNull MathCheckTitleBar titleBar,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull View mask,
      @NonNull MyLottieView resultLottie, @NonNull SpringIndicator indicator,
      @NonNull ImageView indicatorLine, @NonNull LinearLayout bottomSheet,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout indicatorLayout,
      @NonNull FrameLayout queryContainer, @NonNull OralEvaluateViewV2 queryImage,
      @NonNull LinearLayout supportQuestion, @NonNull CmShadowTextView takePhotoText,
      @NonNull CmShadowTextView toSupportQuestionText) {
    // Stores references only; the guarantee that none of them is null comes from bind, not from
    // this constructor.
    this.root = rootView;
    this.backArrow = backArrow;
    this.beforeContainer = beforeContainer;
    this.bottomContainer = bottomContainer;
    this.bottomViewPager = bottomViewPager;
    this.rootContainer = rootContainer;
    this.titleBar = titleBar;
    this.horizontalScrollView = horizontalScrollView;
    this.mask = mask;
    this.resultLottie = resultLottie;
    this.indicator = indicator;
    this.indicatorLine = indicatorLine;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.indicatorLayout = indicatorLayout;
    this.queryContainer = queryContainer;
    this.queryImage = queryImage;
    this.supportQuestion = supportQuestion;
    this.takePhotoText = takePhotoText;
    this.toSupportQuestionText = toSupportQuestionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OralGuideQueryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root's layout params are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OralGuideQueryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, and
    // attaching is done below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(
        LayoutIdRes.imgsearch_activity_oral_guide_query_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OralGuideQueryDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id still set to that view, and leaving the block that way
    // is the only path to the throw. Because the checks run in this order, only the first missing
    // view is reported: if both indicator and query_image are absent, the message names indicator
    // and query_image is never looked up.
    missingId: {
      id = ViewIdRes.back_arrow;
      // The generic lookup casts to the declared type on assignment, so a view of the wrong class
      // under any of these ids throws ClassCastException instead of taking the break.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = ViewIdRes.before_vg;
      FrameLayout beforeContainer = ViewBindings.findChildViewById(rootView, id);
      if (beforeContainer == null) {
        break missingId;
      }

      id = ViewIdRes.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIdRes.bottom_view_pager;
      BottomSheetFragmentViewPager bottomViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not a RelativeLayout; this is reached
      // only after the first four lookups succeed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = ViewIdRes.fl_title_container;
      MathCheckTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIdRes.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = ViewIdRes.image_mask;
      // The image_mask id is bound as a plain View, so any view class under it is accepted.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = ViewIdRes.image_result;
      MyLottieView resultLottie = ViewBindings.findChildViewById(rootView, id);
      if (resultLottie == null) {
        break missingId;
      }

      id = ViewIdRes.indicator;
      SpringIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIdRes.indicator_line;
      ImageView indicatorLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = ViewIdRes.layout_bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = ViewIdRes.layout_coordinator;
      // A CoordinatorLayout is found like any other descendant by id.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ViewIdRes.layout_indicator;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = ViewIdRes.query_container;
      FrameLayout queryContainer = ViewBindings.findChildViewById(rootView, id);
      if (queryContainer == null) {
        break missingId;
      }

      id = ViewIdRes.query_image;
      OralEvaluateViewV2 queryImage = ViewBindings.findChildViewById(rootView, id);
      if (queryImage == null) {
        break missingId;
      }

      id = ViewIdRes.tv_support_question;
      // The tv_support_question id must hold a LinearLayout here, not a text view, or the
      // assignment throws ClassCastException.
      LinearLayout supportQuestion = ViewBindings.findChildViewById(rootView, id);
      if (supportQuestion == null) {
        break missingId;
      }

      id = ViewIdRes.tv_take_photo;
      CmShadowTextView takePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoText == null) {
        break missingId;
      }

      id = ViewIdRes.tv_to_support_question;
      CmShadowTextView toSupportQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (toSupportQuestionText == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as rootContainer, matching the
      // constructor's parameter order; every other argument has passed its null check.
      return new OralGuideQueryDetailBinding((RelativeLayout) rootView, backArrow, beforeContainer,
          bottomContainer, bottomViewPager, rootContainer, titleBar, horizontalScrollView, mask,
          resultLottie, indicator, indicatorLine, bottomSheet, coordinator, indicatorLayout,
          queryContainer, queryImage, supportQuestion, takePhotoText, toSupportQuestionText);
    }
    // getResourceName gives the readable resource name of the id that failed, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
