/*
 * Binds the layout imgsearch_activity_text_search_result: a ConstraintLayout root and fifteen
 * child views fetched by id. Besides bind, inflate can create the view: it reads the layout
 * resource, optionally adds the result to a parent, and then passes it to bind. bind walks the
 * fifteen ids in a fixed order, from bottom_container to wrong_book_num. It builds the binding
 * only when every view was found; the first missing id ends the walk with a NullPointerException
 * naming it. Every field is final, so the references stay fixed to the views of that one
 * inflation.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ui.NestedScrollWebApp;
import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.vgo.stateview.VgoStateView;

/** 文字搜题结果页的 View Binding。layout:imgsearch_activity_text_search_result。 */
public final class ResultPageBinding implements ViewBinding {

    /**
     * The same object as the view handed to bind and the one getRoot returns.
     */
    @NonNull public final ConstraintLayout root;

    /**
     * A second ConstraintLayout besides root, found by id bottom_container inside the root.
     */
    @NonNull public final ConstraintLayout bottomContainer;

    @NonNull public final CmShadowTextView takeAnotherButton;

    @NonNull public final LeoHeaderView header;

    @NonNull public final ImageView indicatorLine;

    @NonNull public final ImageView editIcon;

    @NonNull public final LinearLayout bottomSheet;

    @NonNull public final CoordinatorLayout coordinatorLayout;

    @NonNull public final LinearLayout indicatorLayout;

    @NonNull public final VgoStateView stateView;

    @NonNull public final TextView contentText;

    @NonNull public final NestedScrollWebApp webView;

    @NonNull public final TextView wrongBookText;

    @NonNull public final RelativeLayout wrongBookContainer;

    @NonNull public final ImageView wrongBookIcon;

    @NonNull public final TextView wrongBookNum;

    /**
     * Several parameters share a type: two ConstraintLayouts, three ImageViews, three TextViews
     * and two LinearLayouts. Swapping two of the same type would still compile, so the argument
     * order in bind must keep matching this parameter order.
     */
    public ResultPageBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout bottomContainer,
            @NonNull CmShadowTextView takeAnotherButton,
            @NonNull LeoHeaderView header,
            @NonNull ImageView indicatorLine,
            @NonNull ImageView editIcon,
            @NonNull LinearLayout bottomSheet,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull LinearLayout indicatorLayout,
            @NonNull VgoStateView stateView,
            @NonNull TextView contentText,
            @NonNull NestedScrollWebApp webView,
            @NonNull TextView wrongBookText,
            @NonNull RelativeLayout wrongBookContainer,
            @NonNull ImageView wrongBookIcon,
            @NonNull TextView wrongBookNum) {
        this.root = root;
        this.bottomContainer = bottomContainer;
        this.takeAnotherButton = takeAnotherButton;
        this.header = header;
        this.indicatorLine = indicatorLine;
        this.editIcon = editIcon;
        this.bottomSheet = bottomSheet;
        this.coordinatorLayout = coordinatorLayout;
        this.indicatorLayout = indicatorLayout;
        this.stateView = stateView;
        this.contentText = contentText;
        this.webView = webView;
        this.wrongBookText = wrongBookText;
        this.wrongBookContainer = wrongBookContainer;
        this.wrongBookIcon = wrongBookIcon;
        this.wrongBookNum = wrongBookNum;
    }

    @NonNull
    public static ResultPageBinding bind(@NonNull View view) {
        // Reassigned before each of the fifteen lookups, so after a null result it holds the id
        // that was missing.
        int id;
        id = ViewIdRes.bottom_container;
        // findChildViewById searches only below the given view and returns null when no view has
        // this id; the root itself is never matched.
        ConstraintLayout bottomContainer = ViewBindings.findChildViewById(view, id);
        if (bottomContainer != null) {
            id = ViewIdRes.btn_take_another;
            CmShadowTextView takeAnotherButton = ViewBindings.findChildViewById(view, id);
            if (takeAnotherButton != null) {
                id = ViewIdRes.header;
                LeoHeaderView header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    id = ViewIdRes.indicator_line;
                    ImageView indicatorLine = ViewBindings.findChildViewById(view, id);
                    if (indicatorLine != null) {
                        id = ViewIdRes.iv_edit;
                        ImageView editIcon = ViewBindings.findChildViewById(view, id);
                        if (editIcon != null) {
                            id = ViewIdRes.layout_bottom_sheet;
                            LinearLayout bottomSheet = ViewBindings.findChildViewById(view, id);
                            if (bottomSheet != null) {
                                id = ViewIdRes.layout_coordinator;
                                CoordinatorLayout coordinatorLayout =
                                        ViewBindings.findChildViewById(view, id);
                                if (coordinatorLayout != null) {
                                    id = ViewIdRes.layout_indicator;
                                    LinearLayout indicatorLayout =
                                            ViewBindings.findChildViewById(view, id);
                                    if (indicatorLayout != null) {
                                        id = ViewIdRes.state_view;
                                        VgoStateView stateView = ViewBindings.findChildViewById(view, id);
                                        if (stateView != null) {
                                            id = ViewIdRes.tv_content;
                                            TextView contentText =
                                                    ViewBindings.findChildViewById(view, id);
                                            if (contentText != null) {
                                                id = ViewIdRes.web_view;
                                                NestedScrollWebApp webView =
                                                        ViewBindings.findChildViewById(view, id);
                                                if (webView != null) {
                                                    id = ViewIdRes.wrong_book;
                                                    TextView wrongBookText =
                                                            ViewBindings.findChildViewById(view, id);
                                                    if (wrongBookText != null) {
                                                        id = ViewIdRes.wrong_book_container;
                                                        RelativeLayout wrongBookContainer =
                                                                ViewBindings.findChildViewById(view, id);
                                                        if (wrongBookContainer != null) {
                                                            id = ViewIdRes.wrong_book_icon;
                                                            ImageView wrongBookIcon =
                                                                    ViewBindings.findChildViewById(view, id);
                                                            if (wrongBookIcon != null) {
                                                                id = ViewIdRes.wrong_book_num;
                                                                TextView wrongBookNum =
                                                                        ViewBindings.findChildViewById(view, id);
                                                                if (wrongBookNum != null) {
                                                                    // Reached only after all fifteen lookups succeeded;
                                                                    // the cast requires the bound view to be a
                                                                    // ConstraintLayout, and the arguments follow the
                                                                    // constructor's parameter order exactly.
                                                                    return new ResultPageBinding(
                                                                            (ConstraintLayout) view,
                                                                            bottomContainer,
                                                                            takeAnotherButton,
                                                                            header,
                                                                            indicatorLine,
                                                                            editIcon,
                                                                            bottomSheet,
                                                                            coordinatorLayout,
                                                                            indicatorLayout,
                                                                            stateView,
                                                                            contentText,
                                                                            webView,
                                                                            wrongBookText,
                                                                            wrongBookContainer,
                                                                            wrongBookIcon,
                                                                            wrongBookNum);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to web_view is found but wrong_book is missing, id is
        // ViewIdRes.wrong_book, the message names it, and the last three ids are never looked up.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Creates the view from the layout resource and binds it; attaching is done by hand rather
     * than by the inflater.
     */
    @NonNull
    public static ResultPageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false, so a non-null parent supplies layout params for the root
        // without the inflater attaching it.
        View view =
                inflater.inflate(
                        LayoutIdRes.imgsearch_activity_text_search_result, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; for example, inflate(inflater, null, true) fails here with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so a layout missing an id throws while the view is already
        // added to parent.
        return bind(view);
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent.
     */
    @NonNull
    public static ResultPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the root stored by the constructor.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
