/*
 * Holds typed references to the views of the image search result screen, so callers can use fields
 * instead of repeated id lookups. The static bind method is the entry point. It takes a root view
 * that is already inflated, finds each required child by its ViewIdRes id, and passes the results
 * by position to the constructor, which only stores them. getRoot then returns that same root,
 * typed as a RelativeLayout. Bind fails at once with a NullPointerException that names the missing
 * id, so a layout lacking any listed id never yields a partly filled binding.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.android.leo.commonview.view.BottomSheetFragmentViewPager;
import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.springindicator.SpringIndicator;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ui.MathCheckTitleBar;
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is public and final and is assigned once in the constructor, so an instance always
 * points at the one view tree it was bound to. A newly inflated tree needs a new instance from
 * bind.
 */
public final class ImgSearchResultBinding implements ViewBinding {
    /**
     * The view that bind received. containerLayout holds the same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView animateFlowerImage;

    /**
     * Typed as plain View, so bind accepts whatever view class the layout puts under animate_mask,
     * without a narrowing cast.
     */
    @NonNull
    public final View animateMask;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final FrameLayout beforeVg;

    @NonNull
    public final FrameLayout bottomVg;

    @NonNull
    public final BottomSheetFragmentViewPager bottomViewPager;

    @NonNull
    public final ImageView guideCloseButton;

    @NonNull
    public final ImageView guideToSearchButton;

    @NonNull
    public final LinearLayout guideToSearchContainer;

    /**
     * This view is not looked up by id. Bind casts the root view itself, so this is the same
     * object as rootView.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final MathCheckTitleBar titleBar;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final TextView feedbackText;

    /**
     * Like animateMask, this is held as a plain View, so any view class under image_mask is
     * accepted.
     */
    @NonNull
    public final View imageMask;

    @NonNull
    public final FrameLayout imgContainer;

    @NonNull
    public final SpringIndicator indicator;

    @NonNull
    public final ImageView indicatorLine;

    @NonNull
    public final LinearLayout bottomSheetLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final MyLottieView oralAnalyzeGuide;

    @NonNull
    public final ImageView placeholderImage;

    @NonNull
    public final ImageView popUpArrow;

    @NonNull
    public final RelativeLayout popUpContainer;

    @NonNull
    public final OralEvaluateViewV2 queryImage;

    public ImgSearchResultBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView animateFlowerImage, @NonNull View animateMask,
            @NonNull ImageView backArrow, @NonNull FrameLayout beforeVg, @NonNull FrameLayout bottomVg,
            @NonNull BottomSheetFragmentViewPager bottomViewPager,
            @NonNull ImageView guideCloseButton, @NonNull ImageView guideToSearchButton,
            @NonNull LinearLayout guideToSearchContainer, @NonNull RelativeLayout containerLayout,
            @NonNull MathCheckTitleBar titleBar, @NonNull FrameLayout titleContainer,
            @NonNull HorizontalScrollView horizontalScrollView, @NonNull TextView feedbackText,
            @NonNull View imageMask, @NonNull FrameLayout imgContainer,
            @NonNull SpringIndicator indicator, @NonNull ImageView indicatorLine,
            @NonNull LinearLayout bottomSheetLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout indicatorLayout,
            @NonNull MyLottieView oralAnalyzeGuide, @NonNull ImageView placeholderImage,
            @NonNull ImageView popUpArrow, @NonNull RelativeLayout popUpContainer,
            @NonNull OralEvaluateViewV2 queryImage) {
        this.rootView = rootView;
        this.animateFlowerImage = animateFlowerImage;
        this.animateMask = animateMask;
        this.backArrow = backArrow;
        this.beforeVg = beforeVg;
        this.bottomVg = bottomVg;
        this.bottomViewPager = bottomViewPager;
        this.guideCloseButton = guideCloseButton;
        this.guideToSearchButton = guideToSearchButton;
        this.guideToSearchContainer = guideToSearchContainer;
        this.containerLayout = containerLayout;
        this.titleBar = titleBar;
        this.titleContainer = titleContainer;
        this.horizontalScrollView = horizontalScrollView;
        this.feedbackText = feedbackText;
        this.imageMask = imageMask;
        this.imgContainer = imgContainer;
        this.indicator = indicator;
        this.indicatorLine = indicatorLine;
        this.bottomSheetLayout = bottomSheetLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.indicatorLayout = indicatorLayout;
        this.oralAnalyzeGuide = oralAnalyzeGuide;
        this.placeholderImage = placeholderImage;
        this.popUpArrow = popUpArrow;
        this.popUpContainer = popUpContainer;
        this.queryImage = queryImage;
    }

    /**
     * Returns the object bind received, which is also referenced by containerLayout. Callers
     * attach or show this view to display the whole bound tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Expects an inflated root that is a RelativeLayout and contains every listed id; nothing is
     * inflated here. Lookups run in a fixed order. Each cast assumes the view under that id has
     * the stated class, so a view of another class throws ClassCastException rather than the
     * missing-id error below.
     */
    @NonNull
    public static ImgSearchResultBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first id that is missing is reported.
        int id;
        // The labeled block gives one exit for every failed lookup. A break leaves id holding the
        // id that was not found, then execution skips the return and reaches the throw.
        missingId: {
            // id is reassigned before each lookup, so at any break it names the view being
            // searched for, not an earlier one.
            id = ViewIdRes.animate_flower;
            ImageView animateFlowerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (animateFlowerImage == null) {
                break missingId;
            }

            id = ViewIdRes.animate_mask;
            View animateMask = ViewBindings.findChildViewById(rootView, id);
            if (animateMask == null) {
                break missingId;
            }

            id = ViewIdRes.back_arrow;
            ImageView backArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = ViewIdRes.before_vg;
            FrameLayout beforeVg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (beforeVg == null) {
                break missingId;
            }

            id = ViewIdRes.bottom_vg;
            FrameLayout bottomVg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomVg == null) {
                break missingId;
            }

            id = ViewIdRes.bottom_view_pager;
            BottomSheetFragmentViewPager bottomViewPager = (BottomSheetFragmentViewPager) ViewBindings.findChildViewById(rootView, id);
            if (bottomViewPager == null) {
                break missingId;
            }

            id = ViewIdRes.btn_guide_close;
            ImageView guideCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (guideCloseButton == null) {
                break missingId;
            }

            id = ViewIdRes.btn_guide_to_search;
            ImageView guideToSearchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (guideToSearchButton == null) {
                break missingId;
            }

            id = ViewIdRes.btn_guide_to_search_container;
            LinearLayout guideToSearchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (guideToSearchContainer == null) {
                break missingId;
            }

            // The root itself serves as this view, so no lookup happens and id keeps its previous
            // value. Because the cast runs here, a root that is not a RelativeLayout throws
            // ClassCastException before any of the later ids are checked.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = ViewIdRes.fl_title_bar;
            MathCheckTitleBar titleBar = (MathCheckTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIdRes.fl_title_container;
            FrameLayout titleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = ViewIdRes.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = ViewIdRes.ic_feedback;
            TextView feedbackText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) {
                break missingId;
            }

            id = ViewIdRes.image_mask;
            View imageMask = ViewBindings.findChildViewById(rootView, id);
            if (imageMask == null) {
                break missingId;
            }

            id = ViewIdRes.img_container;
            FrameLayout imgContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (imgContainer == null) {
                break missingId;
            }

            id = ViewIdRes.indicator;
            SpringIndicator indicator = (SpringIndicator) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = ViewIdRes.indicator_line;
            ImageView indicatorLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (indicatorLine == null) {
                break missingId;
            }

            id = ViewIdRes.layout_bottom_sheet;
            LinearLayout bottomSheetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }

            id = ViewIdRes.layout_coordinator;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = ViewIdRes.layout_indicator;
            LinearLayout indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = ViewIdRes.oral_analyze_guide;
            MyLottieView oralAnalyzeGuide = (MyLottieView) ViewBindings.findChildViewById(rootView, id);
            if (oralAnalyzeGuide == null) {
                break missingId;
            }

            id = ViewIdRes.placeholder_image;
            ImageView placeholderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeholderImage == null) {
                break missingId;
            }

            id = ViewIdRes.pop_up_arrow;
            ImageView popUpArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (popUpArrow == null) {
                break missingId;
            }

            id = ViewIdRes.pop_up_container;
            RelativeLayout popUpContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (popUpContainer == null) {
                break missingId;
            }

            id = ViewIdRes.query_image;
            OralEvaluateViewV2 queryImage = (OralEvaluateViewV2) ViewBindings.findChildViewById(rootView, id);
            if (queryImage == null) {
                break missingId;
            }

            // Reached only when every lookup has returned a view. The argument order must follow
            // the constructor's parameter list exactly.
            return new ImgSearchResultBinding((RelativeLayout) rootView, animateFlowerImage,
                    animateMask, backArrow, beforeVg, bottomVg, bottomViewPager, guideCloseButton,
                    guideToSearchButton, guideToSearchContainer, containerLayout, titleBar,
                    titleContainer, horizontalScrollView, feedbackText, imageMask, imgContainer,
                    indicator, indicatorLine, bottomSheetLayout, coordinatorLayout, indicatorLayout,
                    oralAnalyzeGuide, placeholderImage, popUpArrow, popUpContainer, queryImage);
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry), so the message shows which view is absent. For example, a layout that has every
        // id except query_image passes all earlier checks and fails here, naming query_image.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means a caller never holds a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
