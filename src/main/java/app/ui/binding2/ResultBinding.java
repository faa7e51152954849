/*
 * Binds a result screen laid out in a ConstraintLayout: a title bar, a status-bar spacer view, a
 * background image, a RecyclerView and a shadowed action button. bind looks up the five children
 * in a fixed order and builds the binding only when every lookup succeeds. The first miss ends the
 * search and is reported by resource name. There is no inflate method, so callers inflate the
 * layout themselves and pass its root in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class ResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CmShadowTextView resultButton;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed only as View, so bind does no cast for it and just checks that it exists.
     */
    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final LeoTitleBar titleBar;

    public ResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull CmShadowTextView resultButton, @NonNull ImageView backgroundImage,
            @NonNull RecyclerView recyclerView, @NonNull View statusBarReplacer,
            @NonNull LeoTitleBar titleBar) {
        this.rootView = rootView;
        this.resultButton = resultButton;
        this.backgroundImage = backgroundImage;
        this.recyclerView = recyclerView;
        this.statusBarReplacer = statusBarReplacer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it names exactly the view that
        // was null.
        MISSING_ID: {
            id = ViewIds.btn_result;
            CmShadowTextView resultButton = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (resultButton == null) {
                break MISSING_ID;
            }

            id = ViewIds.iv_bg;
            // The cast only requires an ImageView or subclass, so any image view declared with
            // iv_bg in this layout is accepted.
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break MISSING_ID;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break MISSING_ID;
            }

            id = ViewIds.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break MISSING_ID;
            }

            id = ViewIds.title_bar;
            LeoTitleBar titleBar = (LeoTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break MISSING_ID;
            }

            // The root is cast only after all children are found. A root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new ResultBinding((ConstraintLayout) rootView, resultButton, backgroundImage,
                    recyclerView, statusBarReplacer, titleBar);
        }
        // For example, if recycler_view is absent, the two earlier lookups succeed and id equals
        // recycler_view at the break. Its resource name is then appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
