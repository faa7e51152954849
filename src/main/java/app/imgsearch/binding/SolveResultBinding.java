/*
 * Binds the solve result layout's views into final, typed fields so the screen's code can reach
 * them directly. inflate creates the tree from the layout resource and always passes it to bind.
 * bind looks up twenty-four children by id in a fixed order, casts the root to ConstraintLayout,
 * and constructs the instance. Lookup stops at the first absent view with a NullPointerException
 * naming its resource, so a returned instance has every field set. The root view appears in two
 * fields, root and contentRoot.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.BottomSheetFragmentViewPager;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.commonview.view.springindicator.SpringIndicator;
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.QueryEvaluateView;
import com.bramenia.android.vgo.stateview.VgoDataStateView;

/**
 * The constructor performs no lookup or null check; only bind ensures that each reference was
 * found under the root.
 */
public final class SolveResultBinding implements ViewBinding {
    /**
     * The inflated root, which getRoot returns; bind fills it with the same object as contentRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final CmShadowTextView btnTakeAnother;

    @NonNull
    public final CmShadowTextView btnUploadSource;

    /**
     * Not found by id: it is the root view itself, cast to ConstraintLayout, so it is the same
     * object as root.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * Declared as a plain View, so bind only requires that a view with this id exists, whatever
     * its type.
     */
    @NonNull
    public final View handleEvent;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final SpringIndicator indicator;

    @NonNull
    public final ImageView indicatorLine;

    @NonNull
    public final ConstraintLayout layoutBottomSheet;

    @NonNull
    public final CoordinatorLayout layoutCoordinator;

    @NonNull
    public final LinearLayout layoutIndicator;

    @NonNull
    public final ImageView placeholderImage;

    @NonNull
    public final QueryEvaluateView queryImage;

    @NonNull
    public final FrameLayout queryImageWrapper;

    @NonNull
    public final VgoDataStateView stateView;

    /**
     * Also a plain View; only its presence under the root is checked.
     */
    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final TextView tvEmptyMessage;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final BottomSheetFragmentViewPager viewPager;

    @NonNull
    public final TextView wrongBook;

    @NonNull
    public final RelativeLayout wrongBookContainer;

    @NonNull
    public final ImageView wrongBookIcon;

    @NonNull
    public final TextView wrongBookNum;

    /**
     * Arguments are stored in parameter order, and bind's call must follow it exactly. Adjacent
     * parameters of the same type, such as btnTakeAnother and btnUploadSource, or tvEmptyMessage
     * and tvEmptyTitle, would still compile if swapped but would bind the wrong views.
     */
    public SolveResultBinding(@NonNull ConstraintLayout root, @NonNull ImageView backArrow,
            @NonNull ConstraintLayout bottomContainer, @NonNull CmShadowTextView btnTakeAnother,
            @NonNull CmShadowTextView btnUploadSource, @NonNull ConstraintLayout contentRoot,
            @NonNull LinearLayout emptyView, @NonNull View handleEvent,
            @NonNull HorizontalScrollView horizontalScrollView, @NonNull SpringIndicator indicator,
            @NonNull ImageView indicatorLine, @NonNull ConstraintLayout layoutBottomSheet,
            @NonNull CoordinatorLayout layoutCoordinator, @NonNull LinearLayout layoutIndicator,
            @NonNull ImageView placeholderImage, @NonNull QueryEvaluateView queryImage,
            @NonNull FrameLayout queryImageWrapper, @NonNull VgoDataStateView stateView,
            @NonNull View statusBarReplacer, @NonNull TextView tvEmptyMessage,
            @NonNull TextView tvEmptyTitle, @NonNull BottomSheetFragmentViewPager viewPager,
            @NonNull TextView wrongBook, @NonNull RelativeLayout wrongBookContainer,
            @NonNull ImageView wrongBookIcon, @NonNull TextView wrongBookNum) {
        this.root = root;
        this.backArrow = backArrow;
        this.bottomContainer = bottomContainer;
        this.btnTakeAnother = btnTakeAnother;
        this.btnUploadSource = btnUploadSource;
        this.contentRoot = contentRoot;
        this.emptyView = emptyView;
        this.handleEvent = handleEvent;
        this.horizontalScrollView = horizontalScrollView;
        this.indicator = indicator;
        this.indicatorLine = indicatorLine;
        this.layoutBottomSheet = layoutBottomSheet;
        this.layoutCoordinator = layoutCoordinator;
        this.layoutIndicator = layoutIndicator;
        this.placeholderImage = placeholderImage;
        this.queryImage = queryImage;
        this.queryImageWrapper = queryImageWrapper;
        this.stateView = stateView;
        this.statusBarReplacer = statusBarReplacer;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvEmptyTitle = tvEmptyTitle;
        this.viewPager = viewPager;
        this.wrongBook = wrongBook;
        this.wrongBookContainer = wrongBookContainer;
        this.wrongBookIcon = wrongBookIcon;
        this.wrongBookNum = wrongBookNum;
    }

    /**
     * Returns the outermost view as a ConstraintLayout, narrowing the View type that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container, and nothing is attached.
     */
    @NonNull
    public static SolveResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolveResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's root and not the parent;
        // parent only supplies layout parameters here. Attachment is handled separately below.
        View root = inflater.inflate(LayoutIdRes.imgsearch_activity_solve_result, parent, false);
        // attachToParent set to true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a view added just above remains in parent.
        return bind(root);
    }

    /**
     * Resolves views in the order of the steps below and fails on the first one that is absent.
     * For example, if both indicator and wrong_book are missing, the exception names indicator
     * because its lookup runs earlier.
     */
    @NonNull
    public static SolveResultBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // id is set before every lookup, so after a break it holds the id of the view that was not
        // found, which the message after this block reports.
        missingId: {
            id = ViewIdRes.back_arrow;
            // The generic lookup casts its result to the local's type. A view that exists under
            // this id with another type throws ClassCastException here, not the missing-view
            // error.
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = ViewIdRes.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = ViewIdRes.btn_take_another;
            CmShadowTextView btnTakeAnother = ViewBindings.findChildViewById(rootView, id);
            if (btnTakeAnother == null) {
                break missingId;
            }

            id = ViewIdRes.btn_upload_source;
            CmShadowTextView btnUploadSource = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadSource == null) {
                break missingId;
            }

            // The root is cast, not looked up. A missing back_arrow, bottom_container,
            // btn_take_another or btn_upload_source is reported before a wrong root type is
            // detected. A root that is not a ConstraintLayout then throws ClassCastException
            // before the remaining lookups run.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            id = ViewIdRes.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ViewIdRes.handle_event;
            View handleEvent = ViewBindings.findChildViewById(rootView, id);
            if (handleEvent == null) {
                break missingId;
            }

            id = ViewIdRes.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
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
            ConstraintLayout layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomSheet == null) {
                break missingId;
            }

            id = ViewIdRes.layout_coordinator;
            CoordinatorLayout layoutCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoordinator == null) {
                break missingId;
            }

            id = ViewIdRes.layout_indicator;
            LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndicator == null) {
                break missingId;
            }

            id = ViewIdRes.placeholder_image;
            ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
            if (placeholderImage == null) {
                break missingId;
            }

            id = ViewIdRes.query_image;
            QueryEvaluateView queryImage = ViewBindings.findChildViewById(rootView, id);
            if (queryImage == null) {
                break missingId;
            }

            id = ViewIdRes.query_image_wrapper;
            FrameLayout queryImageWrapper = ViewBindings.findChildViewById(rootView, id);
            if (queryImageWrapper == null) {
                break missingId;
            }

            id = ViewIdRes.state_view;
            VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = ViewIdRes.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = ViewIdRes.tv_empty_message;
            TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMessage == null) {
                break missingId;
            }

            id = ViewIdRes.tv_empty_title;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = ViewIdRes.view_pager;
            // Bound by the same view_pager id name as other layouts use, but here it must be a
            // BottomSheetFragmentViewPager or the assignment throws ClassCastException.
            BottomSheetFragmentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = ViewIdRes.wrong_book;
            TextView wrongBook = ViewBindings.findChildViewById(rootView, id);
            if (wrongBook == null) {
                break missingId;
            }

            id = ViewIdRes.wrong_book_container;
            RelativeLayout wrongBookContainer = ViewBindings.findChildViewById(rootView, id);
            if (wrongBookContainer == null) {
                break missingId;
            }

            id = ViewIdRes.wrong_book_icon;
            ImageView wrongBookIcon = ViewBindings.findChildViewById(rootView, id);
            if (wrongBookIcon == null) {
                break missingId;
            }

            id = ViewIdRes.wrong_book_num;
            TextView wrongBookNum = ViewBindings.findChildViewById(rootView, id);
            if (wrongBookNum == null) {
                break missingId;
            }

            // contentRoot is passed twice, filling both the root and the contentRoot parameters
            // with the same view.
            return new SolveResultBinding(contentRoot, backArrow, bottomContainer, btnTakeAnother,
                    btnUploadSource, contentRoot, emptyView, handleEvent, horizontalScrollView,
                    indicator, indicatorLine, layoutBottomSheet, layoutCoordinator, layoutIndicator,
                    placeholderImage, queryImage, queryImageWrapper, stateView, statusBarReplacer,
                    tvEmptyMessage, tvEmptyTitle, viewPager, wrongBook, wrongBookContainer,
                    wrongBookIcon, wrongBookNum);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, and throws Resources.NotFoundException if no name exists for
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never get an instance with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
