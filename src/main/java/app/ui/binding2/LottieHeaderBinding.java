/*
 * Binds a header layout on a ConstraintLayout root: a Lottie animation, a header background view,
 * a status bar placeholder and a title bar. The root also serves as the content layout. bind casts
 * the root first, then resolves the four children in id name order, and reports the first missing
 * one as a NullPointerException. Afterwards every field is final and non-null.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.vallenix.android.leo.commonview.view.MyLottieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class LottieHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MyLottieView headerLottie;

    @NonNull
    public final View headerViewBackground;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final LeoTitleBar titleBar;

    /**
     * Arguments arrive in the same order bind resolves them, with the root passed twice: once as
     * rootView and once as contentLayout.
     */
    public LottieHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull MyLottieView headerLottie, @NonNull View headerViewBackground,
            @NonNull View statusBarReplacer, @NonNull LeoTitleBar titleBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerLottie = headerLottie;
        this.headerViewBackground = headerViewBackground;
        this.statusBarReplacer = statusBarReplacer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieHeaderBinding bind(@NonNull View rootView) {
        // On a missing view, id is left at the one that was not found.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before any missing child can be reported.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ViewIds.header_lottie;
            MyLottieView headerLottie = (MyLottieView) ViewBindings.findChildViewById(rootView, id);
            if (headerLottie == null) {
                break missingId;
            }

            id = ViewIds.header_view_bg;
            View headerViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerViewBackground == null) {
                break missingId;
            }

            id = ViewIds.status_bar_replacer;
            // headerViewBackground and this placeholder are both kept as plain Views with no cast,
            // so they accept any view type with their id.
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = ViewIds.title_bar;
            LeoTitleBar titleBar = (LeoTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast a second time here. It cannot fail now, because the first cast
            // already succeeded.
            return new LottieHeaderBinding((ConstraintLayout) rootView, contentLayout, headerLottie,
                    headerViewBackground, statusBarReplacer, titleBar);
        }
        // A missing title_bar, for instance, leaves id at ViewIds.title_bar, and the message names
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
